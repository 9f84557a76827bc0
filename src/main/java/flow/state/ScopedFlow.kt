/*
 * Pairs a ValueStream with a suspending step that maps T to a new T.
 */
package flow.state

import streams.ValueStream

interface ScopedFlow<T> {
    val flow: ValueStream<T>
    suspend fun collectWithin(action: suspend (t: T) -> T): T
}
