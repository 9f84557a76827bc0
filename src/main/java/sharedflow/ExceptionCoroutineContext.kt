/*
 * Pairs a throwable with a coroutine context and sends every lookup, fold, removal and addition to
 * the wrapped context. The cause itself is never one of its elements.
 */
package sharedflow

import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext] that carries a [cause] and delegates every
 * operation to [delegate].
 */
class ExceptionCoroutineContext(
    val cause: Throwable,
    val delegate: CoroutineContext,
): CoroutineContext {

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        delegate.minusKey(key)

    /**
     * The delegate's result is returned unwrapped, so the cause is lost after plus or minusKey.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        delegate.plus(context)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate[key]

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)
}
