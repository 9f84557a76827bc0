/*
 * Describes List<T> for one runtime element class, so Gson sees an element type that erasure would
 * otherwise hide.
 */
package net.ellazo

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ListTypeToken<T>(private val elementClass: Class<T>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> = arrayOf(elementClass)
    override fun getOwnerType(): Type? = null
    override fun getRawType(): Type = List::class.java
}
