/*
 * Draws a neumorphic background in three passes over one outline path: the background fill, the
 * shadow layer, then the stroke. Every geometry setter only marks the drawable dirty. The outline,
 * inset bounds and shadow shape are rebuilt lazily at the next draw, so several setter calls cost
 * one rebuild. The ShapeState is shared by reference with the current Shape, which is replaced
 * whenever the shape type changes.
 */
package metrics

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import app.blur.BlurHelper
import app.views.AppHelpers
import shape.CompositeShape
import shape.GradientShape
import shape.Shape
import shape.StrokeShape
import kotlin.math.min

/**
 * The neumorphism background drawable: the outline filled with the background colour, with the
 * shadow layer of its shape type (0 flat: [GradientShape] outside the outline, 1 pressed:
 * [StrokeShape] inside it, 2 basin: both) and an optional stroke.
 */
class ShapeModel(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : Drawable() {

    /**
     * Mutable settings shared with the current Shape. The read-only properties below are aliases
     * of other fields, not separate values.
     */
    class ShapeState(var shapeAppearanceModel: Measurement, val blurRadius: BlurHelper) {
        var inEditMode = false
        var backgroundColor: ColorStateList? = null
        var strokeColor: ColorStateList? = null
        var strokeWidth = 0f
        var shadowElevation = 0f
        var shapeType = 0
        var elevation = 0f
        /**
         * color1 is the light shadow colour and color2 the dark one, as their setters show.
         */
        var color1 = Color.WHITE
        var color2 = Color.BLACK
        /**
         * inset is subtracted from the drawable's bounds; bounds holds the result, which both the
         * outline and the shape use.
         */
        val inset = Rect()
        val bounds = Rect()

        val corners: Measurement get() = shapeAppearanceModel
        val shadowRadius: Float get() = shadowElevation
        val shadowSpread: Float get() = elevation
        val skipBlur: Boolean get() = inEditMode
    }

    val state: ShapeState
    private var shape: Shape
    private val outlinePath = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    /**
     * Starts true so that the first draw builds the outline.
     */
    private var dirty = true

    init {
        val settings = Measurement.Settings()
        // Attribute 0 is read as the resource ID of a shape appearance. 0 means none, which leaves
        // the default Measurement settings.
        val a = context.obtainStyledAttributes(attrs, AppHelpers.NeumorphTheme_Shape, defStyleAttr, defStyleRes)
        val appearance = a.getResourceId(0, 0)
        // Recycled before the second attribute lookup.
        a.recycle()
        if (appearance != 0) {
            val s = context.obtainStyledAttributes(appearance, AppHelpers.NeumorphTheme_ShapeAppearance)
            settings.size = s.getInt(0, 0)
            settings.scale = s.getDimension(1, 0f)
            s.recycle()
        }
        state = ShapeState(Measurement(settings), BlurHelper(context))
        // The initial shape matches the default shapeType of 0, so a later setShapeType(0) changes
        // nothing.
        shape = shapeFor(0)
    }

    /**
     * Any type other than 1 or 2 falls back to the flat gradient.
     */
    private fun shapeFor(type: Int): Shape = when (type) {
        1 -> StrokeShape(state)
        2 -> CompositeShape(state)
        else -> GradientShape(state)
    }

    var backgroundColor: ColorStateList?
        get() = state.backgroundColor
        set(value) {
            // A colour change only repaints; the outline needs no rebuild.
            state.backgroundColor = value
            invalidateSelf()
        }

    var elevation: Float
        get() = state.elevation
        set(value) {
            // An equal value is skipped to avoid a needless rebuild.
            if (state.elevation != value) {
                state.elevation = value
                changed()
            }
        }

    fun setShapeType(shapeType: Int) {
        if (state.shapeType != shapeType) {
            state.shapeType = shapeType
            shape = shapeFor(shapeType)
            changed()
        }
    }

    fun setShadowElevation(shadowElevation: Float) {
        // Unlike elevation, this always marks the drawable dirty, even when the value is
        // unchanged.
        state.shadowElevation = shadowElevation
        changed()
    }

    fun setShadowColorLight(color: Int) {
        state.color1 = color
        changed()
    }

    fun setShadowColorDark(color: Int) {
        state.color2 = color
        changed()
    }

    fun setStroke(strokeWidth: Float, strokeColor: ColorStateList?) {
        state.strokeWidth = strokeWidth
        state.strokeColor = strokeColor
        // The stroke does not alter the outline, so the dirty flag is left as it is.
        invalidateSelf()
    }

    fun setStrokeWidth(strokeWidth: Float) = setStroke(strokeWidth, state.strokeColor)

    fun setStrokeColor(strokeColor: ColorStateList?) = setStroke(state.strokeWidth, strokeColor)

    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        state.inset.set(left, top, right, bottom)
        changed()
    }

    fun setShapeAppearanceModel(model: Measurement) {
        state.shapeAppearanceModel = model
        changed()
    }

    private fun changed() {
        dirty = true
        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The bounds change is only flagged; the rebuild waits for draw.
        dirty = true
    }

    private fun update() {
        val b = getBounds()
        val inset = state.inset
        // For example, bounds of 0,0,200,100 with insets of 10 on every side give 10,10,190,90.
        state.bounds.set(b.left + inset.left, b.top + inset.top, b.right - inset.right, b.bottom - inset.bottom)
        val r = RectF(state.bounds)
        outlinePath.reset()
        // Corner size 1 draws an oval that fills the inset bounds; every other size draws a
        // rounded rectangle.
        if (state.corners.size == 1) {
            outlinePath.addOval(r, Path.Direction.CW)
        } else {
            // The radius is capped at half the shorter side. For a 180 by 80 rectangle, a scale of
            // 24 stays 24, while a scale of 60 becomes 40 and gives a pill.
            val radius = min(min(r.width() / 2f, r.height() / 2f), state.corners.scale)
            outlinePath.addRoundRect(r, radius, radius, Path.Direction.CW)
        }
        // The shape receives the state and the inset bounds, not the drawable's own bounds.
        shape.setState(state)
        shape.setBounds(state.bounds)
        dirty = false
    }

    override fun draw(canvas: Canvas) {
        if (dirty) update()
        val background = state.backgroundColor
        if (background != null) {
            // The colour is resolved against the drawable's current state on every draw, with the
            // list's default as the fallback.
            fillPaint.color = background.getColorForState(getState(), background.defaultColor)
            canvas.drawPath(outlinePath, fillPaint)
        }
        // With zero shadow elevation no shadow layer is drawn, whatever the shape type.
        if (state.shadowElevation > 0f) {
            shape.draw(canvas, outlinePath)
        }
        val stroke = state.strokeColor
        // A stroke needs both a colour and a positive width. It is drawn last, on top of the fill
        // and the shadow.
        if (stroke != null && state.strokeWidth > 0f) {
            strokePaint.strokeWidth = state.strokeWidth
            strokePaint.color = stroke.getColorForState(getState(), stroke.defaultColor)
            canvas.drawPath(outlinePath, strokePaint)
        }
    }

    /**
     * Only the colour lists make the drawable stateful; the geometry does not depend on state.
     */
    override fun isStateful(): Boolean =
        state.backgroundColor?.isStateful == true || state.strokeColor?.isStateful == true

    override fun onStateChange(stateSet: IntArray): Boolean {
        invalidateSelf()
        // A repaint is requested on every state change, and the return value reports whether the
        // drawable is stateful.
        return isStateful
    }

    override fun setAlpha(alpha: Int) {
        // Alpha is applied to the fill and stroke paints held here.
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Only the fill paint takes the filter.
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent, since the rounded corners leave pixels uncovered.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
