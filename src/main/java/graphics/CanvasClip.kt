/*
 * Removes the path's area from the canvas clip: clipOutPath on API 26 and above, and clipPath with
 * Region.Op.DIFFERENCE on older releases.
 */
package graphics

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Region
import android.os.Build

/**
 * Clips the canvas to the area outside [path], so shadows drawn around a shape never paint over it.
 */
object CanvasClip {
    @JvmStatic
    fun clip(canvas: Canvas, path: Path) {
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(path)
        } else {
            @Suppress("DEPRECATION")
            canvas.clipPath(path, Region.Op.DIFFERENCE)
        }
    }
}
