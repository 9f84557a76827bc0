/*
 * Sets the slider's first position from the button image's laid-out x value, which is only
 * meaningful once layout has happened.
 */
package sliding

import android.view.ViewTreeObserver
import com.velnetia.kca.widget.SlidingButtonJourney

/**
 * Once the track is laid out, sizes it to the button's start position; then stops listening.
 */
class DialogShowListener(private val button: SlidingButtonJourney) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so it acts only on the first layout pass that reaches
        // it.
        button.slidingIndicator.viewTreeObserver.removeOnGlobalLayoutListener(this)
        button.updateSlidePosition(button.slidingImage.x)
    }
}
