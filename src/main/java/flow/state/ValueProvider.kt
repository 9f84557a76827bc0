/*
 * Three untyped getters for a value, a reader and a scope.
 */
package flow.state

interface ValueProvider<T> {
    fun getValue(): Any?
    fun getReader(): Any?
    fun getScope(): Any?
}
