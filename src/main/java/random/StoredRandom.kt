/*
 * A DelegatingRandom whose delegate is fetched from implStorage on every access.
 */
package random

class StoredRandom : DelegatingRandom() {
    private val implStorage = ImplStorage()
    override val delegate: java.util.Random
        get() = implStorage.get()
}
