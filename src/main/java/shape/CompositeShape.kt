/*
 * Passes each Shape call to a gradient-shadow layer and a stroke layer built from one shared
 * state, in that list order, so the shadows are painted first and the strokes on top.
 */
package shape

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import metrics.ShapeModel.ShapeState

internal class CompositeShape(drawableState: ShapeState) : Shape {

    private val drawables: List<Shape>

    init {
        this.drawables = listOf(
            GradientShape(drawableState),
            StrokeShape(drawableState)
        )
    }

    override fun setState(state: ShapeState) {
        drawables.forEach { it.setState(state) }
    }

    override fun setBounds(bounds: Rect) {
        drawables.forEach { it.setBounds(bounds) }
    }

    override fun draw(canvas: Canvas, outlinePath: Path) {
        drawables.forEach { it.draw(canvas, outlinePath) }
    }
}
