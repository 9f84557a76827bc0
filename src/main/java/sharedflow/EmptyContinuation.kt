package sharedflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A [Continuation] that ignores every result passed to [Continuation.resumeWith].
 */
object EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Every result, failures included, is dropped without being rethrown.
     */
    override fun resumeWith(result: Result<Any?>) {}
}
