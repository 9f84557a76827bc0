/*
 * Turns touch positions into slide positions for the button and leaves the release to
 * snapToNearestEdge.
 */
package sliding

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.velnetia.kca.widget.SlidingButtonJourney

/**
 * Drags the button with the finger (its middle under the finger, kept within the slide range) while enabled, and
 * snaps it to the nearest edge when the finger is lifted.
 */
class SlidingTouchHandler(private val button: SlidingButtonJourney) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed while the button is disabled.
        if (!button.isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example with width 100 and range 0..300: a touch at 30 gives -20, which is
                // clamped to 0, and a touch at 400 gives 350, which is clamped to 300. The upper
                // bound is raised to at least the lower bound so coerceIn never gets an empty
                // range, which would throw.
                val x = (event.x - button.buttonWidth / 2f).coerceIn(button.minSlidePosition, button.maxSlidePosition.coerceAtLeast(button.minSlidePosition))
                button.updateSlidePosition(x)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> button.snapToNearestEdge()
        }
        return true
    }
}
