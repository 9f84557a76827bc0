/*
 * Image button whose background is a ShapeModel shadow drawable, built once in the init block from
 * styled attributes. Init reads the colors, stroke, shape type, elevation and margins, then works
 * out the per-side insets and passes them to the drawable. It installs the drawable through
 * setBackgroundInternal, because the public background setters are overridden to do nothing. After
 * that, every styling property reads from and writes to the drawable's state rather than the
 * view's background. The initialized flag stops setTranslationZ from touching the drawable before
 * init finishes, including any call made from the superclass constructor.
 */
package com.velnetia.kca.neumorphism

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import com.velnetia.kca.R
import androidx.core.content.ContextCompat
import metrics.Measurement
import metrics.ShapeModel
import app.views.AppHelpers

class NeumorphImageButton(context: Context, attrs : AttributeSet?) : AppCompatImageButton(context, attrs, R.attr.neumorphImageButtonStyle) {

    /**
     * Insets start at 0, so a margin of 0 on a side counts as no change for that side.
     */
    var insetLeft: Int = 0
    var insetRight: Int = 0
    var insetTop: Int = 0
    var insetBottom: Int = 0
    /**
     * Stays false until the drawable is built and installed, and setTranslationZ checks it.
     */
    private var initialized : Boolean = false

    /**
     * Single owner of all shape, shadow and stroke state that the properties below expose.
     */
    private val shadowDrawable: ShapeModel
    init {
        /**
         * Setting Default Properties
         */
        val typedArray = context.obtainStyledAttributes(attrs, AppHelpers.NeumorphTheme,R.attr.neumorphImageButtonStyle, R.style.Widget_Neumorph_ImageButton)

        // Indices are positions in AppHelpers.NeumorphTheme and must follow that array's
        // order.
        val bgColor = typedArray.getColorStateList(0)
        val _strokeColor = typedArray.getColorStateList(11)
        val _strokeWidth = typedArray.getDimension(12,0f)
        val _shapeType = typedArray.getInt(10,0)
        val _neumorphLayoutMargin = typedArray.getDimensionPixelSize(1, 0)
        // A default of -1 marks the side as unset so the fallback below can tell it apart from an
        // explicit 0.
        var _neumorphLayoutMarginLeft = typedArray.getDimensionPixelSize(4, -1)
        var _neumorphLayoutMarginRight = typedArray.getDimensionPixelSize(3, -1)
        var _neumorphLayoutMarginTop = typedArray.getDimensionPixelSize(5, -1)
        var _neumorphLayoutMarginBottom = typedArray.getDimensionPixelSize(2, -1)
        val _shadowElevation = typedArray.getDimension(8,0f)
        // Resource colors are used when the style gives no shadow color.
        val _shadowColorLight =  typedArray.getColor(7, ContextCompat.getColor(context, R.color.design_default_color_shadow_light))
        val _shadowColorDark =  typedArray.getColor(6, ContextCompat.getColor(context, R.color.design_default_color_shadow_dark))
        // Every attribute is read before this point, since the typed array must not be used after
        // recycling.
        typedArray.recycle()
        /**
         * Setting Built In Default Shape Model for Custom Styling Configuration
         */
        shadowDrawable=  ShapeModel(context,attrs, R.attr.neumorphImageButtonStyle, R.style.Widget_Neumorph_ImageButton).apply {
            state.inEditMode = isInEditMode
            setShapeType(_shapeType!!)
            setShadowElevation(_shadowElevation)
            setShadowColorLight(_shadowColorLight)
            setShadowColorDark(_shadowColorDark)
            backgroundColor = bgColor
            setStroke(_strokeWidth, _strokeColor)
            // Seeds the drawable's elevation here, because setTranslationZ skips the drawable
            // until initialized is true.
            elevation = translationZ
        }

        // Per-side margins fall back to the common margin when not set
        var left = _neumorphLayoutMargin
        var top = _neumorphLayoutMargin
        var right = _neumorphLayoutMargin
        var bottom = _neumorphLayoutMargin

        // Example: common margin 8 and left 4 give left 4 with top, right and bottom 8.
        if(_neumorphLayoutMarginLeft >= 0) left = _neumorphLayoutMarginLeft
        if(_neumorphLayoutMarginRight >= 0) right = _neumorphLayoutMarginRight
        if(_neumorphLayoutMarginTop >= 0) top = _neumorphLayoutMarginTop
        if(_neumorphLayoutMarginBottom >= 0) bottom = _neumorphLayoutMarginBottom

        // Track whether any inset changed
        var updateInsets = false

        // If all four sides match the current zero insets, updateInsets stays false and no
        // relayout is requested.
        if (insetLeft != left) {
            insetLeft = left
            updateInsets = true
        }
        if (insetTop != top) {
            insetTop = top
            updateInsets = true
        }
        if (insetRight!= right) {
            insetRight = right
            updateInsets = true
        }
        if (insetBottom != bottom) {
            insetBottom = bottom
            updateInsets = true
        }

        // Apply the new insets to the drawable and refresh the layout
        if (updateInsets) {
            shadowDrawable?.apply {
                setInsets(left,top,right,bottom)
            }
            // The inset change can alter size and outline, so layout and outline are both
            // refreshed.
            requestLayout()
            invalidateOutline()
        }

        // Apply the background drawable to the view
        setBackgroundInternal(shadowDrawable);
        // From here on, setTranslationZ forwards elevation changes to the drawable.
        initialized = true
    }

    /**
     * Changes the drawable's fill as a single-color list for every state, leaving the view
     * background untouched.
     */
    override fun setBackgroundColor(color: Int) {
        shadowDrawable.backgroundColor = ColorStateList.valueOf(color)
    }

    /**
     * Calls the superclass directly because this class's own background setters ignore their
     * argument.
     */
    private fun setBackgroundInternal(drawable : Drawable) {
        super.setBackgroundDrawable(drawable)
    }

    /**
     * Routes to setBackgroundDrawable, so any drawable passed here is dropped as well.
     */
    override fun setBackground(drawable: Drawable?) {
        setBackgroundDrawable(drawable);
    }

    /**
     * Ignores outside drawables so the shadow drawable installed in init stays the background.
     */
    override fun setBackgroundDrawable(drawable: Drawable?) {
        return;
    }

    override fun setTranslationZ(translationZ: Float) {
        super.setTranslationZ(translationZ)
        // Without this check, a call that runs before the field is assigned would reach an unset
        // drawable.
        if(initialized){
            shadowDrawable?.apply {
                elevation = translationZ
            }
        }
    }

    /**
     * This property and the ones below read the drawable's state and write through its setters, so
     * changes show up on the drawable directly.
     */
    var shapeAppearanceModel: Measurement
        get() = shadowDrawable.state.shapeAppearanceModel
        set(value) {
            shadowDrawable.setShapeAppearanceModel(value)
        }

    var backgroundColor: ColorStateList?
        get() = shadowDrawable.state.backgroundColor
        set(value) {
            shadowDrawable?.apply {
                backgroundColor = value
            }
        }

    var shadowElevation : Float
        get() = shadowDrawable.state.shadowElevation
        set(value) {
           shadowDrawable.setShadowElevation(value)
        }

    var strokeWidth : Float
        get() = shadowDrawable.state.strokeWidth
        set(strokeWidth){
            shadowDrawable.setStrokeWidth(strokeWidth)
        }

    var strokeColor : ColorStateList?
        get() = shadowDrawable.state.strokeColor
        set(strokeColor){
            shadowDrawable.setStrokeColor(strokeColor)
        }

    var shapeType : Int
        get() = shadowDrawable.state.shapeType
        set(shapeType){
            shadowDrawable.setShapeType(shapeType)
        }

    /**
     * The light and dark shadow colors are write-only here and go straight to the drawable.
     */
    fun setShadowColorLight(@ColorInt shadowColorLight: Int) {
        shadowDrawable.setShadowColorLight(shadowColorLight)
    }

    fun setShadowColorDark(@ColorInt shadowColorDark: Int) {
        shadowDrawable.setShadowColorDark(shadowColorDark)
    }
}
