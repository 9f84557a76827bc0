package random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    /**
     * Final, so subclasses can change the source only through delegate.
     */
    final override fun nextInt(): Int = delegate.nextInt()

    /**
     * The upper [bitCount] bits of the delegate's next int; 0 bits give 0.
     */
    override fun nextBits(bitCount: Int): Int =
        delegate.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    abstract val delegate: java.util.Random
}
