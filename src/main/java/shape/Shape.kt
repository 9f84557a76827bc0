package shape

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import metrics.ShapeModel.ShapeState

/**
 * A layer of a shape, drawn clipped to an outline path.
 */
internal interface Shape {
    /**
     * Sets this shapes state.
     */
    fun setState(state: ShapeState)

    /**
     * Sets this shapes bounds.
     */
    fun setBounds(bounds: Rect)

    /**
     * Draws this shape clipped to [outlinePath].
     */
    fun draw(canvas: Canvas, outlinePath: Path)
}
