package com.velnetia.kca.neumorphism

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.views.AppHelpers
import com.velnetia.kca.R
import metrics.ShapeModel

/**
 * A text button drawn in neumorphism style: its background is a [ShapeModel] set up from the
 * neumorph_* attributes (same order as [AppHelpers.NeumorphTheme]), the text inside the shadow insets.
 */
class NeumorphButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    private val shadowDrawable: ShapeModel

    init {
        val a = context.obtainStyledAttributes(attrs, AppHelpers.NeumorphTheme, 0, R.style.Widget_Neumorph_ImageButton)
        val inset = a.getDimensionPixelSize(1, 0)
        val left = a.getDimensionPixelSize(4, inset)
        val right = a.getDimensionPixelSize(3, inset)
        val top = a.getDimensionPixelSize(5, inset)
        val bottom = a.getDimensionPixelSize(2, inset)
        shadowDrawable = ShapeModel(context, attrs, 0, R.style.Widget_Neumorph_ImageButton).apply {
            state.inEditMode = isInEditMode
            setShapeType(a.getInt(10, 0))
            setShadowElevation(a.getDimension(8, 0f))
            setShadowColorLight(a.getColor(7, ContextCompat.getColor(context, R.color.design_default_color_shadow_light)))
            setShadowColorDark(a.getColor(6, ContextCompat.getColor(context, R.color.design_default_color_shadow_dark)))
            backgroundColor = a.getColorStateList(0)
            setStroke(a.getDimension(12, 0f), a.getColorStateList(11))
            setInsets(left, top, right, bottom)
        }
        a.recycle()
        setPadding(paddingLeft + left, paddingTop + top, paddingRight + right, paddingBottom + bottom)
        super.setBackgroundDrawable(shadowDrawable)
    }

    /** 1 draws the button pressed (selected), 0 raised. */
    fun setShapeType(shapeType: Int) {
        shadowDrawable.setShapeType(shapeType)
        invalidate()
    }
}
