package app.coroutines.core

import kotlin.coroutines.CoroutineContext

/**
 * Continuation after a suspension point that yields a value of type [T].
 */
interface Continuation<in T> {

    /**
     * Represents the current context
     */
    public val context: CoroutineContext

    /**
     * Resumes the execution of the corresponding coroutine passing a successful
     * or failed result as the return value of the last suspension point.
     */
    public fun resumeWith(result: Result<T>)
}
