/*
 * Paints a two-color inner edge: two stroked GradientDrawables, one per state color, are drawn
 * overlapping into a bitmap the size of the bounds, optionally blurred, then drawn clipped to the
 * outline at the state's bounds origin. All building happens in setBounds, so a new state shows
 * only after it runs.
 */
package shape

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import app.blur.BlurHelper
import metrics.ShapeModel.ShapeState
import kotlin.math.min

/**
 * A [Shape] which renders stroked edges of the outline in the two state colors
 * into a bitmap that is drawn clipped to the outline.
 */
internal class StrokeShape(
    private var shapeState: ShapeState
) : Shape {

    private val topShape = GradientDrawable()
    private val bottomShape = GradientDrawable()
    private var bitmap: Bitmap? = null

    override fun setState(state: ShapeState) {
        shapeState = state
    }

    override fun setBounds(bounds: Rect) {
        // The stroke width is the shadow radius cut to Int, and each drawable is that much larger
        // than the bounds, so one pair of its edges can be pushed outside the bitmap.
        val shadowRadius = shapeState.shadowRadius.toInt()
        val shadowWidth = bounds.width() + shadowRadius
        val shadowHeight = bounds.height() + shadowRadius

        // Corner radius is limited to half of the width and of the height.
        val radius =
            min(min(bounds.width() / 2f, bounds.height() / 2f), shapeState.corners.scale)

        // Only the bottom-right corner of the top shape is rounded.
        topShape.apply {
            setSize(shadowWidth, shadowHeight)
            setStroke(shadowRadius, shapeState.color1)
            when (shapeState.corners.size) {
                0 -> {
                    shape = GradientDrawable.RECTANGLE
                    // Uses the clamped radius from above, for example 20 for 100 x 40 bounds with
                    // scale 30, in the bottom-right x and y entries; size 1 makes an oval and
                    // other sizes leave the shape unchanged.
                    cornerRadii = floatArrayOf(
                        0f, 0f, 0f, 0f,
                        radius, radius, 0f, 0f
                    )
                }
                1 -> shape = GradientDrawable.OVAL
            }
        }

        // Only the top-left corner of the bottom shape is rounded.
        bottomShape.apply {
            setSize(shadowWidth, shadowHeight)
            setStroke(shadowRadius, shapeState.color2)
            when (shapeState.corners.size) {
                0 -> {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadii = floatArrayOf(
                        radius, radius, 0f, 0f,
                        0f, 0f, 0f, 0f
                    )
                }
                1 -> shape = GradientDrawable.OVAL
            }
        }

        topShape.setSize(shadowWidth, shadowHeight)
        topShape.setBounds(0, 0, shadowWidth, shadowHeight)

        bottomShape.setSize(shadowWidth, shadowHeight)
        bottomShape.setBounds(0, 0, shadowWidth, shadowHeight)

        val shadowEdge = shapeState.shadowRadius
        // No bitmap is built for an empty or negative size, and draw then paints nothing.
        bitmap = if (bounds.width() > 0 && bounds.height() > 0) {
            Bitmap.createBitmap(
                bounds.width(),
                bounds.height(),
                Bitmap.Config.ARGB_8888
            ).also { bitmap ->
                val canvas = Canvas(bitmap)
                val saveCount = canvas.save()
                // Shifting the top shape up and left by the radius pushes its top and left edges
                // off the bitmap, leaving its right and bottom stroke in color1; the restore puts
                // the bottom shape back at the origin, where its larger size pushes its right and
                // bottom edges off, leaving its top and left stroke in color2.
                canvas.translate(-shadowEdge, -shadowEdge)
                try {
                    topShape.draw(canvas)
                } finally {
                    canvas.restoreToCount(saveCount)
                }
                bottomShape.draw(canvas)
            }.let {
                if (shapeState.skipBlur.not()) BlurHelper.boxBlur(shapeState.blurRadius, it) else it
            }
        } else null
    }

    override fun draw(canvas: Canvas, outlinePath: Path) {
        val save = canvas.save()
        canvas.clipPath(outlinePath)
        try {
            bitmap?.also { bitmap ->
                canvas.drawBitmap(
                    bitmap,
                    shapeState.bounds.left.toFloat(),
                    shapeState.bounds.top.toFloat(),
                    null
                )
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }
}
