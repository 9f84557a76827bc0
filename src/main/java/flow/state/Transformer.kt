/*
 * One suspending method that applies a T-to-T function and returns the resulting T.
 */
package flow.state

interface Transformer<T> {
    suspend fun transform(transform: suspend (t: T) -> T): T
}
