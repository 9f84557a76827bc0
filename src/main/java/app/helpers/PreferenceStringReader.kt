/*
 * Returns the string stored under a key.
 */
package app.helpers

import android.content.Context
import com.velnetia.kca.utils.PreferenceUtils

/**
 * Reads a string preference through [PreferenceUtils]; used for the login defaults of the entities.
 */
object PreferenceStringReader {
    /**
     * context!! throws NullPointerException on a null context before any read.
     */
    fun getPreferenceString(context: Context?, prefs: PreferenceUtils.Companion, key: String): String =
        prefs.getInstance(context!!).getString(key)
}
