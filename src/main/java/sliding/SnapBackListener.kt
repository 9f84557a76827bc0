/*
 * Resets the button's status when the snap-back animation finishes.
 */
package sliding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.velnetia.kca.widget.SlidingButtonJourney

/**
 * End of the snap back to the start: the button is off again.
 */
class SnapBackListener(private val button: SlidingButtonJourney) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // onAnimationEnd also runs after a cancel, so a cancelled snap still leaves the status
        // off.
        button.statusActive = false
    }
}
