/*
 * Builds the track from a centered label and a fixed-size knob pinned to the start, then moves the
 * knob only through translationX. onTouchEvent records the press at ACTION_DOWN, follows it on
 * ACTION_MOVE and decides on ACTION_UP.
 */
package com.velnetia.kca.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velnetia.kca.R

/**
 * Slide-to-confirm control (check-in/out sliders of the day details and the visit, the settings sheet's two
 * switches). The knob is dragged along the track: released with its end past 55 % of the width it stays at the
 * end and the listener gets true; released earlier it goes back to the start. Once on, touches are ignored until
 * [enable] puts it back at the start (the screens call it one second after acting on the slide).
 */
class SlidingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val label = TextView(context)
    private val knob = ImageView(context)
    private var onStateChangeListener: ((Boolean) -> Unit)? = null
    private var downX = 0f
    private var startX = 0f

    /** True from a completed slide until [enable]. */
    var isActive = false
        private set

    init {
        // Only one attribute is requested, so index 0 of the returned array is sliding_text.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.sliding_text))
        label.text = attributes.getString(0)
        attributes.recycle()
        label.gravity = Gravity.CENTER
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        knob.setImageResource(R.drawable.ic_check_in_btn)
        val size = resources.getDimensionPixelSize(R.dimen._50sdp)
        addView(knob, LayoutParams(size, size, Gravity.START or Gravity.CENTER_VERTICAL))
    }

    /** The listener replaces any set before; it is called with true when a slide completes. */
    fun setOnStateChangeListener(listener: ((Boolean) -> Unit)?) {
        onStateChangeListener = listener
    }

    /**
     * Distance from the start to the end stop, never negative: a width of 400 and a knob of 100
     * give 300.
     */
    private fun maxTravel() = (width - knob.width).coerceAtLeast(0).toFloat()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false refuses the whole gesture, so a disabled or completed button receives no
        // further events.
        if (!isEnabled || isActive) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startX = knob.translationX
                // Stops a scrolling parent from taking over the horizontal drag.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            // The finger's offset from the press is added to the knob's starting position, then
            // clamped. With startX 0, a press at 50 and a move to 500 on that track, the knob
            // stops at 300.
            MotionEvent.ACTION_MOVE -> knob.translationX = (startX + event.x - downX).coerceIn(0f, maxTravel())
            // With a width of 400 and a knob of 100 the threshold is 220, so a release at 120
            // snaps to 300 and fires, while a release at 119 returns to 0.
            MotionEvent.ACTION_UP -> if (knob.translationX + knob.width >= width * 0.55f) {
                knob.translationX = maxTravel()
                isActive = true
                onStateChangeListener?.invoke(true)
            } else {
                knob.translationX = 0f
            }
            // A cancelled gesture returns the knob to the start without calling the listener.
            MotionEvent.ACTION_CANCEL -> knob.translationX = 0f
        }
        return true
    }

    companion object {
        /** Puts the knob back at the start and accepts slides again. */
        @JvmStatic
        fun enable(button: SlidingButton) {
            // As a companion member it can set isActive despite the private setter; it also
            // re-enables the view.
            button.isActive = false
            button.knob.translationX = 0f
            button.isEnabled = true
        }
    }
}
