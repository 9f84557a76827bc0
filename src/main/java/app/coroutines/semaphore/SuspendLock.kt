package app.coroutines.semaphore

/**
 * Lock that is acquired by suspending and released for an owner.
 */
interface SuspendLock {
    /**
     * Releases the lock for the given owner, which may be null.
     */
    fun release(owner: Any?)

    /**
     * Suspends the caller until the lock is held.
     */
    suspend fun acquire()
}
