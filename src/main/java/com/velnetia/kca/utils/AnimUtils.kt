/*
 * Starts view animations on a given View and returns each one so callers can cancel it or listen
 * to it. The animations are two fades and a uniform scale.
 */
package com.velnetia.kca.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.velnetia.kca.utils.logger.AppLogger

object AnimUtils {

    var currentAlphaAnim: AlphaAnimation? = null

    fun startAlphaAnimation(v: View): AlphaAnimation? {
        // Cancels the animation held in currentAlphaAnim, if any, before starting a new fade.
        currentAlphaAnim?.cancel()

        AppLogger
        val start = v.alpha

        // Fades out after a 500 ms delay for 1000 ms, which ends at 1.5 s. fillAfter keeps the
        // view transparent afterward.
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.duration = 1000
        alphaAnimation.startOffset = 500
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
        return alphaAnimation
    }

    fun endAlphaAnimation(v: View): AlphaAnimation? {
        AppLogger
        val start = v.alpha

        // Fades in after a 1000 ms delay for 1500 ms, which ends at 2.5 s.
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 1500
        alphaAnimation.startOffset = 1000
        alphaAnimation.fillAfter = true
        v.startAnimation(alphaAnimation)
        return alphaAnimation
    }

    fun startScaleXYAnimation(v: View,fromX: Float,toX: Float,holdAtEnd: Boolean = true,duration: Long, delayOffset: Long = 0 ) : Animation? {
        AppLogger

        // X and Y share fromX and toX, so the scale is uniform, and the pivot is at the view's
        // bottom-right corner. For example, 0.5 to 1 grows toward that corner.
        val animatorSet = ScaleAnimation(fromX, toX, fromX, toX, Animation.RELATIVE_TO_SELF,1f,Animation.RELATIVE_TO_SELF,1f)
        animatorSet.fillAfter = holdAtEnd
        animatorSet.duration = duration
        animatorSet.startOffset = delayOffset
        v.startAnimation(animatorSet)

        return animatorSet
    }
}
