/*
 * Parses a JSON array into a List of the given element class.
 */
package net.ellazo

import com.google.gson.Gson

object JsonListParser  {
    fun <T> fromJsonList(json: String, elementClass: Class<T>): List<T> {
    val listType = ListTypeToken(elementClass)
    return Gson().fromJson(json, listType)
    }
}
