package sharedflow

import kotlin.coroutines.Continuation

/**
 * An abstract slot for [AbstractSharedFlow] implementations.
 */
abstract class SharedFlowSlot<F> {
    /**
     * Tries to allocate the slot and returns `true` if was allocated successfully,
     * or `false` otherwise.
     *
     * **This method is invoked while synchronized on this [AbstractSharedFlow].**
     */
    abstract fun allocate(flow: F): Boolean

    /**
     * Returns the waiting continuations to resume when slot is freed.
     * They are resumed after the lock has been released.
     *
     * **This method is invoked while synchronized on this [AbstractSharedFlow].**
     */
    abstract fun takeResumers(flow: F): Array<Continuation<Unit>?>
}
