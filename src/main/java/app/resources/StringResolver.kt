/*
 * Looks up a string resource by id, optionally formatted with arguments.
 */
package app.resources

interface StringResolver {
    fun getString2(resourceIdentifier: Int, vararg arguments: Any = emptyArray()): String
}
