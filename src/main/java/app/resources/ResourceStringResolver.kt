/*
 * Resolves string resources through the given context. It formats with the arguments only when
 * some are passed, so a call without any returns the plain string.
 */
package app.resources

import android.content.Context

class ResourceStringResolver(
    private val context: Context
) : StringResolver {

    override fun getString2(resourceIdentifier: Int, vararg arguments: Any): String {
        return when {
            arguments.isNotEmpty() -> context.resources.getString(resourceIdentifier, *arguments)
            else -> context.resources.getString(resourceIdentifier)
        }
    }

}
