/*
 * Marks the button as on when the forward snap finishes.
 */
package sliding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.velnetia.kca.widget.SlidingButtonJourney

/**
 * End of the snap to the far edge: the button is activated and on.
 */
class SnapForwardListener(private val button: SlidingButtonJourney) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // This also runs after a cancel. Setting isActivated switches the view into its activated
        // drawable state.
        button.isActivated = true
        button.statusActive = true
    }
}
