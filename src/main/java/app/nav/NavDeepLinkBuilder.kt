package app.nav

import android.content.Intent
import android.net.Uri
import app.face.TextValueBuilder
import holder.HolderSource
import strings.ToStringBuilder
import java.util.Arrays

/**
 * Either a deep link request (uri, action, mimetype) or a name followed by a list of
 * key/value entries, depending on [mode]; both are rendered by [toString].
 */
class NavDeepLinkBuilder {
    val data: Any?
    val action: String?
    var mimeType: Any?
    var mode: Int = MODE_ACTION
    /**
     * In this mode mimeType holds a String, so addParam and putObject fail their cast. Use them
     * only on builders made from an action name.
     */
    constructor(uri: Uri?, action: String?, mimeType: String?) {
        this.mode = MODE_ACTION
        this.data = uri
        this.action = action
        this.mimeType = mimeType
    }

    constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

    /**
     * The head node holds no entry itself. toString starts from its next node.
     */
    constructor(action: String) {
        // data is the head of the entry list, mimeType its last entry
        this.data = ToStringBuilder(null as HolderSource?)
        this.mimeType = this.data
        mode = MODE_GENERATED

        this.action = action
    }

    /**
     * Adds a named entry to the list
     * @param key Entry name
     * @param value Entry value
     */
    fun addParam(key: String, value: Any?):NavDeepLinkBuilder {
        val next1 = TextValueBuilder()
        (mimeType as ToStringBuilder).next = next1
        // Moving the tail keeps entries rendered in the order they were added.
        mimeType = next1
        next1.value = value
        next1.key = key
        return this
    }

    fun putInt(key:String, value:Int):NavDeepLinkBuilder {
        // Put an integer value into the entry list.
        addParam(key, value.toString())
        return this
    }

    fun putFloat(key:String, value:Float):NavDeepLinkBuilder {
        // Put a floating-point value into the entry list.
        addParam(key, value.toString())
        return this
    }

    fun putObject(key:String, value:Any?):NavDeepLinkBuilder {
        // Put an object value into the entry list.
        val next = ToStringBuilder(null as HolderSource?)
        (mimeType as ToStringBuilder).next = next
        mimeType = next
        next.value = value
        next.key = key
        return this
    }
    override fun toString(): String {
        when (mode) {
            MODE_ACTION -> {
                var sb: StringBuilder?
                sb = StringBuilder("NavDeepLinkRequest")

                // Null fields are left out, e.g. "NavDeepLinkRequest{ action=VIEW }".
                sb.append("{")
                if (data != null) {
                    sb.append(" uri=")
                    sb.append((data as Uri?).toString())
                }
                if (action != null) {
                    sb.append(" action=")
                    sb.append(action)
                }
                if (mimeType != null) {
                    sb.append(" mimetype=")
                    sb.append(mimeType as String?)
                }
                sb.append(" }")
                return sb.toString()
            }

            else -> {
                val sb = StringBuilder(32)
                sb.append(action)
                sb.append('{')
                // No separator goes before the first entry, and ", " goes between later ones. E.g.
                // putInt("id", 5) then putObject("tags", arrayOf("a", "b")) on "Dest" gives
                // "Dest{id=5, tags=[a, b]}".
                var first = ""
                var node = (data as ToStringBuilder).next as ToStringBuilder?
                while (node != null) {
                    val value = node.value
                    sb.append(first)
                    val key = node.key as String?
                    if (key != null) {
                        sb.append(key).append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        // Wrapping the array gives e.g. "[[a, b]]". Dropping the outer brackets
                        // leaves "[a, b]", and nested arrays print their contents too.
                        val asList = Arrays.deepToString(arrayOf(value))
                        sb.append(asList, 1, asList.length - 1)
                    } else {
                        sb.append(value)
                    }
                    first = ", "
                    node = node.next as ToStringBuilder?
                }
                sb.append('}')
                return sb.toString()
            }
        }
    }

    companion object {

        /**
         * Rendered as a deep link request with uri, action and mimetype.
         */
        private const val MODE_ACTION = 0

        /**
         * Rendered as the name followed by the added key/value entries.
         */
        private const val MODE_GENERATED = 1
    }
}
