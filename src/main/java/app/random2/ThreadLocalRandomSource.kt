/*
 * Routes random calls to the current thread's ThreadLocalRandom.
 */
package app.random2

import random.DelegatingRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Random source backed by [ThreadLocalRandom].
 *
 */
class ThreadLocalRandomSource : DelegatingRandom() {

    /**
     * Looked up on each access, never cached.
     */
    override val delegate: Random
        get() = ThreadLocalRandom.current()
}
