package random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {
    /**
     * Final, so subclasses can change the source only through delegate.
     */
    final override fun nextInt(): Int = delegate.nextInt()
    abstract val delegate: java.util.Random
}
