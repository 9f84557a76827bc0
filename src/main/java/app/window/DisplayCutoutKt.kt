/*
 * Extension properties exposing a DisplayCutout's four safe inset values, in pixels, under shorter
 * names.
 */
package app.window

import android.view.DisplayCutout

val DisplayCutout.topInset: Int get() = safeInsetTop

val DisplayCutout.bottomInset: Int
    get() = safeInsetBottom

val DisplayCutout.leftInset: Int
    get() = safeInsetLeft

val DisplayCutout.rightInset: Int
    get() = safeInsetRight
