/*
 * Draws two copies of the outline, one per state color, baked into padded and optionally blurred
 * bitmaps, then paints them clipped to the outline and shifted in opposite diagonal directions.
 * setBounds builds both GradientDrawables and both bitmaps from the current state, and draw only
 * places them, so a state given to setState shows only after the next setBounds.
 */
package shape

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.blur.BlurHelper
import graphics.CanvasClip
import metrics.Measurement
import metrics.ShapeModel.ShapeState
import kotlin.math.roundToInt

/**
 * A [Shape] which renders two offset shadows of the outline, one in each state color.
 */
internal class GradientShape(
    private var shapeState: ShapeState
) : Shape {

    private val leftShape: GradientDrawable = GradientDrawable()
    private val rightShape: GradientDrawable = GradientDrawable()

    /**
     * Null until setBounds runs, or when the padded size rounds to zero; draw then skips that
     * copy.
     */
    private var leftShadow: Bitmap? = null
    private var rightShadow: Bitmap? = null

    override fun setState(state: ShapeState) {
        shapeState = state
    }

    override fun setBounds(bounds: Rect) {
        leftShape.apply {
            setColor(shapeState.color1)
            applyCornerStyle(this, shapeState.corners)
        }
        rightShape.apply {
            setColor(shapeState.color2)
            applyCornerStyle(this, shapeState.corners)
        }

        val width = bounds.width().takeIf { it >= 0 } ?: 0
        val height = bounds.height().takeIf { it >= 0 } ?: 0

        leftShape.setSize(width, height)
        leftShape.setBounds(0, 0, width, height)

        rightShape.setSize(width, height)
        rightShape.setBounds(0, 0, width, height)

        leftShadow = renderShadowBitmap(leftShape, width, height)
        rightShadow = renderShadowBitmap(rightShape, width, height)
    }

    private fun renderShadowBitmap(drawable: Drawable, width: Int, height: Int): Bitmap? {
        val shadowEdge = shapeState.shadowRadius.toFloat()
        // The bitmap gets a margin of the shadow radius on every side so the blur has room to
        // spread: a 100 x 50 shape with radius 8 gives a 116 x 66 bitmap, with the shape drawn at
        // (8, 8).
        val shadowWidth = width + 2 * shadowEdge
        val shadowHeight = height + 2 * shadowEdge
        if (shadowWidth.roundToInt() <= 0 || shadowHeight.roundToInt() <= 0) return null

        return Bitmap.createBitmap(
            shadowWidth.roundToInt(),
            shadowHeight.roundToInt(),
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            val canvas = Canvas(bitmap)
            val saveCount = canvas.save()
            canvas.translate(shadowEdge, shadowEdge)
            try {
                drawable.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }.let {
            if (shapeState.skipBlur.not()) BlurHelper.boxBlur(shapeState.blurRadius, it) else it
        }
    }

    override fun draw(canvas: Canvas, outlinePath: Path) {
        val save = canvas.save()
        CanvasClip.clip(canvas, outlinePath)

        try {
            // Each bitmap holds its shape at a one-radius margin, so subtracting the radius again
            // lines the shape up with the bounds, shifted by radius plus spread: with left 10,
            // radius 8 and spread 2 the left bitmap goes at -8, its shape at 0, and the right
            // bitmap at 12, its shape at 20.
            val shadowRadius = shapeState.shadowRadius + shapeState.shadowSpread
            // Placement reads the state's bounds, not the Rect given to setBounds, which only sets
            // the bitmap size.
            val offsets = shapeState.bounds
            val offsetLeft = offsets.left
            val offsetTop = offsets.top

            leftShadow?.let {
                canvas.drawBitmap(
                    it,
                    offsetLeft - shadowRadius - shapeState.shadowRadius,
                    offsetTop - shadowRadius - shapeState.shadowRadius,
                    null
                )
            }
            rightShadow?.let {
                canvas.drawBitmap(
                    it,
                    offsetLeft + shadowRadius - shapeState.shadowRadius,
                    offsetTop + shadowRadius - shapeState.shadowRadius,
                    null
                )
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    companion object {
        fun applyCornerStyle(drawable: GradientDrawable, corners: Measurement) {
            // Size 0 gives a rectangle with the scale radius on all four corners, an x and a y
            // value each; size 1 gives an oval; other sizes leave the shape as it was.
            when (corners.size) {
                0 -> {
                    drawable.shape = GradientDrawable.RECTANGLE
                    val cornerRadius = corners.scale
                    drawable.cornerRadii = floatArrayOf(
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius
                    )
                }
                1 -> drawable.shape = GradientDrawable.OVAL
            }
        }
    }
}
