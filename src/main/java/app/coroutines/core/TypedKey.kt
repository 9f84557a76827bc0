package app.coroutines.core

import kotlin.coroutines.CoroutineContext

/**
 * safeCast may return null for an element that is not an E.
 */
abstract class TypedKey<B : CoroutineContext.Element, E : B>(
        baseKey: CoroutineContext.Key<B>,
        val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {

        /*
         * The base key itself, or the base key's own top-level key when the base key
         * is a TypedKey as well.
         */
        val topLevelKey: CoroutineContext.Key<*> = if (baseKey is TypedKey<*, *>) baseKey.topLevelKey else baseKey
}
