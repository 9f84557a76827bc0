package androidx.room

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element keyed by its companion object.
 */
class v_2 : CoroutineContext.Element {

    /**
     * The key that defines *this* context element.
     */
    companion object a : CoroutineContext.Key<v_2>

    /**
     * Returning the companion lets coroutineContext[v_2] look this element up.
     */
    override val key: CoroutineContext.Key<v_2>
        get() = v_2
}
