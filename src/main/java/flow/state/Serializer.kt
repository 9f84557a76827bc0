/*
 * Gives a typed default value, while read and write use untyped Any? over streams.
 */
package flow.state

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface Serializer<T> {
    fun getDefaultValue(): T
    fun read(input: InputStream): Any?
    @Throws(IOException::class)
    fun write(value: Any?, output: OutputStream)
}
