package app.coroutines.select

import kotlin.coroutines.CoroutineContext

/**
 * Participant of a select that can be resumed with a value and reset.
 */
public interface Selectable<R> {
    /**
     * The Boolean tells the caller whether value was accepted.
     */
    public fun tryResume(value: Any?, idempotent: Any?): Boolean

    public fun reset()

    public val context: CoroutineContext?
}
