/*
 * context!! throws NullPointerException for a null context before PreferenceUtils is reached; key
 * is passed through unchanged.
 */
package app.prefs

import android.content.Context
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Reads an int preference through [PreferenceUtils]; used for the login defaults of the entities.
 */
object PreferenceIntReader {
    fun read(context: Context?, prefs: PreferenceUtils.Companion, key: String): Int =
        prefs.getInstance(context!!).getInt(key)
}
