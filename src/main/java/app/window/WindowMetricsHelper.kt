/*
 * Reads the current window's bounds and insets from the WindowManager's currentWindowMetrics,
 * wrapping the platform insets in WindowInsetsCompat. getWindowInfo bundles both into one
 * WindowMetricsInfo. Each call reads the metrics fresh, and currentWindowMetrics requires API
 * level 30 or newer.
 */
package app.window

import android.content.Context
import android.graphics.Rect
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import app.layout.WindowMetricsInfo

object WindowMetricsHelper {
    fun getWindowBounds(context: Context): Rect {
        val wm = context.getSystemService(WindowManager::class.java)
        return wm.currentWindowMetrics.bounds
    }

    fun getWindowInsets(context: Context): WindowInsetsCompat {
        val wm = context.getSystemService(WindowManager::class.java)
        val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(wm.currentWindowMetrics.windowInsets)
        return windowInsetsCompat
    }

    fun getWindowInfo(context: Context): WindowMetricsInfo {
        // Bounds and insets come from two separate reads of currentWindowMetrics.
        val wm = context.getSystemService(WindowManager::class.java)
        val insets = WindowInsetsCompat.toWindowInsetsCompat(wm.currentWindowMetrics.windowInsets)
        return WindowMetricsInfo(
            bounds = wm.currentWindowMetrics.bounds,
            insets = insets
        )
    }
}
