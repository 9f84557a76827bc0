/*
 * Coroutine context element base that receives its key through the constructor.
 */
package app.coroutines.core

import kotlin.coroutines.CoroutineContext

internal abstract class ContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
