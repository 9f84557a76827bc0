/*
 * Tracks one select participant as a lock-free state held in a single volatile field, changed only
 * by compare-and-set. Offered values collect in an immutable list until cancel swaps in the
 * cancelled marker. Once the state is the completed marker, cancel leaves it alone and trySelect
 * reports completion.
 */
package app.coroutines.select

import app.coroutines.CancelHandler
import app.coroutines.PendingContinuation
import app.coroutines.Waiter
import app.internal.ContextClickListener
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.selects.STATE_CANCELLED
import kotlinx.coroutines.selects.STATE_COMPLETED
import kotlinx.coroutines.selects.STATE_REG

internal class SelectOperation<R> : CancelHandler(), Selectable<R>, Waiter {
    /**
     * Must stay volatile and named state, because the field updater below finds it by that name
     * and requires it to be volatile.
     */
    @Volatile
    private var state: Any? = STATE_REG

    override fun cancel(cause: Throwable?) {
        // Nothing to do once completed, otherwise mark as cancelled
        while (true) {
            val state = this.state
            if (state === STATE_COMPLETED) return
            // A lost race rereads the state and retries; success discards any registered values.
            if (stateUpdater.compareAndSet(this, state, STATE_CANCELLED)) return
        }
    }

    override val context: CoroutineContext?
        get() = null

    var result: Any? = null

    /**
     * @return 1 when the value was registered, 2 when cancelled, 3 when already completed
     */
    fun trySelect(op: Any?): Int {
        while (true) { // lock-free loop on state
            val state = this.state
            when {
                // Spins, rereading the state, until it is no longer a pending continuation.
                state is PendingContinuation -> continue
                state == STATE_COMPLETED || state is SelectOperation<*>.Cancelled -> return 3 // already completed
                state == STATE_CANCELLED -> return 2 // cancelled
                state == STATE_REG -> { // nothing registered so far
                    if (stateUpdater.compareAndSet(this, state, listOf(op))) return 1
                }
                state is List<*> -> { // append to the registered values
                    // This builds a new list, so the identity compare-and-set detects concurrent
                    // appends; for example, [a] plus b becomes [a, b].
                    val state2 = state + op
                    if (stateUpdater.compareAndSet(this, state, state2)) return 1
                }
                else -> error("Unexpected state: $state")
            }
        }
    }

    /**
     * Only sets the result to Unit; the registration state is untouched.
     */
    override fun reset() {
        this.result = Unit
    }

    /**
     * Succeeds only when the value was registered, not when cancelled or completed.
     */
    override fun tryResume(value: Any?, idempotent: Any?): Boolean {
        return trySelect(value) == 1
    }

    override fun invoke(cause: Throwable?) {
        cancel(cause)
    }

    override fun onCancellation(data: ContextClickListener<*>, index: Int) {}

    inner class Cancelled

    companion object {
        private val stateUpdater: AtomicReferenceFieldUpdater<SelectOperation<*>, Any?> = AtomicReferenceFieldUpdater.newUpdater(
	        SelectOperation::class.java,
	        Any::class.java,
	        "state"
	    )
    }
}
