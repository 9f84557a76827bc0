/*
 * Passes each value of a snap animation to the button as its new slide position.
 */
package sliding

import android.animation.ValueAnimator
import com.velnetia.kca.widget.SlidingButtonJourney

/**
 * Moves the button with each frame of a snap animation.
 */
class ProcessorRoot(private val button: SlidingButtonJourney) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other value
        // type fails this cast.
        button.updateSlidePosition(animation.animatedValue as Float)
    }
}
