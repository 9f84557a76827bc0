package app.ui.listeners

import android.animation.ValueAnimator
import com.velnetia.kca.widget.SlidingButtonJourney

// Shared animator listener; [kind] selects which owner the animated value is applied to.
class AnimatorUpdateHandler(val target: Any, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Any kind other than 0 is treated as a SlidingButtonJourney. A target of the wrong type
        // throws ClassCastException.
        when (kind) {
            else -> {
                val button = target as SlidingButtonJourney
                button.updateSlidePosition(animation.animatedValue as Float)
            }
        }
    }
}
