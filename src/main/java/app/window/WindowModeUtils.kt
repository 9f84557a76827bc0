/*
 * Reports whether the activity is currently in multi-window mode, such as split screen.
 */
package app.window

import android.app.Activity

object WindowModeUtils {
    fun isMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode
    }
}
