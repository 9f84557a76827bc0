package random

class StoredRandom : DelegatingRandom() {
    private val implStorage = ImplStorage()
    /**
     * Reads implStorage on every access; the delegate is not cached here.
     */
    override val delegate: java.util.Random
        get() = implStorage.get()

    /**
     * The upper [bitCount] bits of the delegate's next int; 0 bits give 0.
     */
    override fun nextBits(bitCount: Int): Int =
        delegate.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
