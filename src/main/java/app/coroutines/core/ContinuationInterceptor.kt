/*
 * Context element, stored under its companion Key, that wraps continuations and is told when a
 * wrapped continuation is released.
 */
package app.coroutines.core

import kotlin.coroutines.CoroutineContext

interface ContinuationInterceptor : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>
    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>
    fun releaseInterceptedContinuation(continuation: Continuation<*>) { /* do nothing by default */ }
}
