/*
 * Implements a horizontal sliding toggle: a button image is dragged along a track between a left
 * stop and a right stop, and two labels fade and swap as it moves. The init block reads styled
 * attributes into plain properties before the child layout exists, so each property setter only
 * stores its value until onFinishInflate binds the child views and pushes the stored values onto
 * them. onSizeChanged then fixes the minimum and maximum button x from the width, margins and
 * paddings. updateSlidePosition maps any x to a 0–1 fraction that drives label alpha, the icon,
 * toggleSelf and the indicator width. snapToNearestEdge settles a released button by animating it
 * to one of the two stops.
 */
package com.velnetia.kca.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import app.ui.listeners.AnimatorUpdateHandler
import app.views.AppHelpers
import com.velnetia.kca.R

import kotlin.math.max

import sliding.DialogShowListener
import sliding.ProcessorRoot
import sliding.SlidingTouchHandler
import sliding.SnapBackListener
import sliding.SnapForwardListener

/**
 * A custom FrameLayout that implements a sliding toggle button.
 * This class handles touch events, animations, and state changes for a sliding toggle button UI element.
 *
 * @property onStateChangeListener Callback for state changes
 * @property onSlidingListener Callback for sliding events
 */
class SlidingButtonJourney constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, R.attr.slidingButtonStyle) {

    /**
     * Enum representing the different modes of the track in the SlidingButtonJourney class.
     * The TrackExtended enum has two possible values: CONTAINER and BUTTON.
     *
     * @property value The value of the TrackExtended enum.
     */
    @Keep
    enum class TrackExtended(val value: Int) {
        /**
         * init picks the mode by indexing values() with an attribute integer, so ordinal and value
         * agree: 0 is CONTAINER and 1 is BUTTON.
         */
        CONTAINER(0),
        BUTTON(1)
    }

    // Configuration properties with validation
    var iconScaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_INSIDE
        set(value) {
            // Only these five scale types are accepted; any other throws IllegalArgumentException
            // before the field changes, and the image is updated only once onFinishInflate has
            // bound it.
            when (value) {
                ImageView.ScaleType.CENTER,
                ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.CENTER_INSIDE,
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_XY -> {
                    field = value
                    if (::slidingImage.isInitialized) {
                        slidingImage.scaleType = value
                    }
                }

                else -> throw IllegalArgumentException("ScaleType $value aren't allowed, please use CENTER, CENTER_CROP, CENTER_INSIDE,FIT_CENTER, or FIT_XY")
            }
        }


    val textPaddings = intArrayOf(DEFAULT_ZERO, DEFAULT_ZERO, DEFAULT_ZERO, DEFAULT_ZERO)

    var textColors: ColorStateList? = null
        set(value) {
            field = value
            // Checking only rightText is enough because onFinishInflate binds leftText first;
            // before that the colours are only stored and onFinishInflate applies them.
            if (::rightText.isInitialized) {
                leftText.setTextColor(value)
                rightText.setTextColor(value)
            }
        }

    /**
     * Also used as the button's offset in snapToNearestEdge, updateSlidePosition and
     * onSizeChanged, so changing it moves the right stop only on the next size change.
     */
    var buttonWidth: Int = 0
        set(value) {
            field = value
            if (::slidingImage.isInitialized) {
                slidingImage.layoutParams.width = value
            }
        }

    var buttonHeight: Int = 0
        set(value) {
            field = value
            if (::slidingImage.isInitialized) {
                slidingImage.layoutParams.height = value
            }
        }

    var buttonIcon: Drawable? = null
        set(value) {
            field = value
            if (::slidingImage.isInitialized) {
                slidingImage.setImageDrawable(value)
            }
        }
    var buttonBackground: Drawable? = null
        set(value) {
            field = value
            if (::slidingImage.isInitialized) {
                slidingImage.background = value
            }
        }
    /**
     * Order is start, top, end, bottom, as applied in onFinishInflate; index 0 is also the left
     * stop, and index 2 shortens the right stop and the indicator.
     */
    val buttonMargins = intArrayOf(DEFAULT_ZERO, DEFAULT_ZERO, DEFAULT_ZERO, DEFAULT_ZERO)
    /**
     * Same start, top, end, bottom order, applied with setPaddingRelative.
     */
    val buttonPaddings = intArrayOf(DEFAULT_ZERO, DEFAULT_ZERO, DEFAULT_ZERO, DEFAULT_ZERO)
    private var trackMode = TrackExtended.BUTTON

    companion object {
        const val DEFAULT_ZERO = 0
    }

/**
 * The [cornerRadius] property represents the radius of the corners of the button.
 * It is used to customize the appearance of the button.
 *
 * @param value The new corner
 */
var cornerRadius = 0f
    set(value) {
        field = value
        if (::slidingImage.isInitialized) {
            // A single provider is shared by this view, the button and the indicator; it reads
            // each view's own size, so all three get the same radius.
            val roundOutlineProvider = RoundOutlineProvider(value)
            this.outlineProvider = roundOutlineProvider
            slidingImage.outlineProvider = roundOutlineProvider
            slidingIndicator.outlineProvider = roundOutlineProvider
        }
    }

    var trackBackground: Drawable? = null
        set(value) {
            field = value
            if (::slidingIndicator.isInitialized) {
                slidingIndicator.background = value
            }
        }
    var trackBackgroundTint: ColorStateList? = null
        set(value) {
            field = value
            if (::slidingIndicator.isInitialized) {
                // Tints the current background in place; a drawable assigned later through
                // trackBackground doesn't get this tint from that setter.
                slidingIndicator.background?.setTintList(value)
            }
        }

    // UI components
    private val inflatedView: View
    /**
     * These child views are bound in onFinishInflate, and reading them earlier throws
     * UninitializedPropertyAccessException, which is why the setters test isInitialized.
     */
    private lateinit var leftText: TextView
    private lateinit var rightText: TextView
    internal lateinit var slidingIndicator: View
    internal lateinit var slidingImage: ImageView

    // Listeners
    private var onStateChangeListener: OnStateChangeListener? = null
    /**
     * Every assignment notifies the state listener, even when the value is unchanged.
     */
    internal var statusActive: Boolean = false
        set(value) {
            field = value
            onStateChangeListener?.onStatusChanged(value)
        }

    private var onSlidingListener: OnSlidingListener? = null

    /**
     * The left and right limits for the button's x, set in onSizeChanged; both stay 0 until the
     * first size change.
     */
    internal var minSlidePosition = 0f
    internal var maxSlidePosition = 0f
    private var indicatorVisible = true
    /**
     * When false, updateSlidePosition leaves label alpha untouched, so its visibility and icon
     * checks use whatever alpha the labels already have.
     */
    private var fadeTextEnabled = true
    /**
     * updateSlidePosition sets this to true when the left label is fully transparent and to false
     * when it is fully opaque; in between it keeps its last value.
     */
    var toggleSelf = true

    /**
     * Animates the sliding button to snap to the nearest edge within the parent.
     *
     * @return `true` if the sliding button was snapped to an edge, `false` otherwise.
     */
    fun snapToNearestEdge(): Boolean {
        // The test compares the button's right edge, x plus buttonWidth, with 55% of this view's
        // width. Example: with width 400 and buttonWidth 100 the threshold is 220; at x 100 the
        // edge is 200, so the button snaps back, and at x 150 the edge is 250, so it snaps
        // forward.
        val buttonCenterX = slidingImage.x + buttonWidth
        val parentCenterX = width
        return when {
            buttonCenterX < parentCenterX * 0.55f && slidingImage.x > minSlidePosition -> {
                // Only the backward snap clears the activated flag here.
                if (isActivated) {
                    isActivated = false
                }
                ValueAnimator.ofFloat(slidingImage.x, minSlidePosition).apply {
                    addUpdateListener(AnimatorUpdateHandler(this@SlidingButtonJourney, 1))
                    addListener(SnapBackListener(this@SlidingButtonJourney))
                    // Both snaps run for 115 ms from the current x to the chosen stop.
                    duration = 115
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }

                true
            }

            // Any edge at or past the threshold lands here, including a button already at
            // maxSlidePosition, so it still starts an animation and returns true.
            slidingImage.x + buttonWidth >= parentCenterX * 0.55f -> {

                // Snap to the right edge
                ValueAnimator.ofFloat(slidingImage.x, maxSlidePosition).apply {
                    addUpdateListener(ProcessorRoot(this@SlidingButtonJourney))
                    addListener(SnapForwardListener(this@SlidingButtonJourney))
                    duration = 115
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                }
                true
            }

            // Reached only when the edge is left of the threshold and x is already at or before
            // the left stop: there is nothing to animate, but it still returns true.
            slidingImage.x <= minSlidePosition -> {
                true
            }

            else -> {
                false
            }
        }

    }


    /**
     * Updates the position of the sliding button and adjusts the visibility of the text views based on the slide position.
     *
     * @param x The new x-coordinate of the sliding button.
     */
    fun updateSlidePosition(x: Float) {
        slidingImage.x = x
        // Normalises x into the track: with min 8 and max 292, x 150 gives 142 / 284 = 0.5. This
        // needs onSizeChanged to have set max above min; an x outside the stops gives a fraction
        // below 0 or above 1.
        val newFraction = (x - minSlidePosition) / (maxSlidePosition - minSlidePosition)
        if (fadeTextEnabled) {
            // The left label stays hidden until the fraction passes 0.2 and then equals the
            // fraction. The right label is 1 − fraction below 0.2 and 0.7 − fraction from 0.2 on,
            // clamped at 0. Fraction 0.5 gives left 0.5 and right 0.2; fraction 0.1 gives left 0
            // and right 0.9.
            leftText.alpha = if (newFraction > 0.2f) newFraction else 0f
            rightText.alpha =
                if (newFraction < 0.2f) 1f - newFraction else max(0f, 1f - (0.3f + newFraction))
        }
        // Adjust text visibility
        if (leftText.alpha >= 0.5f) {
            // Only one label is visible at a time; with fading on, they switch at fraction 0.5.
            leftText.visibility = VISIBLE
            rightText.visibility = GONE
        } else {
            leftText.visibility = GONE
            rightText.visibility = VISIBLE
        }
        // The icon and toggleSelf change only at the ends. A fraction of 1 or more shows the team
        // icon. A fraction of 0.2 or less makes the left alpha 0 and shows the self icon. Values
        // in between keep the last choice.
        if (leftText.alpha >= 1f) {
            toggleSelf = false
            slidingImage.setImageResource(R.drawable.ic_team)
        } else if (leftText.alpha <= 0f) {
            toggleSelf = true
            slidingImage.setImageResource(R.drawable.ic_self)
        }

        // Update indicator bar
        if (indicatorVisible) {
            val currentLayoutParams = slidingIndicator.layoutParams as FrameLayout.LayoutParams

            // In CONTAINER mode the width is 0 at the left stop, reaches the button's right edge
            // in between, and adds the end margin at fraction 1 or above. BUTTON mode always ends
            // at the right edge minus the end margin. Example: x 150, width 100 and end margin 8
            // give 242 in BUTTON mode and 250 in CONTAINER mode.
            currentLayoutParams.width = if (trackMode == TrackExtended.CONTAINER && newFraction == 0f) {
                0
            } else if (trackMode == TrackExtended.CONTAINER && newFraction < 1f) {
                x.toInt() + buttonWidth
            } else if (trackMode == TrackExtended.CONTAINER && newFraction >= 1f) {
                x.toInt() + buttonWidth + buttonMargins[2]
            } else {
                x.toInt() + buttonWidth - buttonMargins[2]
            }

            // Reassigning the params requests a new layout so the width takes effect.
            slidingIndicator.layoutParams = currentLayoutParams
        }
        // Fires on every call, after the labels, icon and indicator have been updated.
        onSlidingListener?.onSliding()
    }

    /**
     * The properties were set in init while their setters skipped the unbound views, so each value
     * is copied onto the children here. The touch listener is attached last, once every view is
     * ready.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Initialize view references

        leftText = inflatedView.findViewById(R.id.leftText)
        rightText = inflatedView.findViewById(R.id.rightText)
        slidingIndicator = inflatedView.findViewById(R.id.slidingIndicator)
        slidingImage = inflatedView.findViewById(R.id.slidingImage)
        leftText.text = context.getString(R.string.team)
        rightText.text = context.getString(R.string.self)
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen._5ssp))
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen._5ssp))
        rightText.setTextColor(textColors)
        leftText.setTextColor(textColors)
        // If the indicator is hidden it is removed from layout, and updateSlidePosition also skips
        // resizing it.
        if (indicatorVisible) {
            slidingIndicator.background = trackBackground
            slidingIndicator.viewTreeObserver.addOnGlobalLayoutListener(
                DialogShowListener(
                    this@SlidingButtonJourney
                )
            )
        } else {
            slidingIndicator.visibility = GONE
        }

        // Configure sliding image
        slidingImage.background = buttonBackground
        // The size and margins are written into the existing FrameLayout params, which are then
        // reassigned so the change is applied.
        with(slidingImage.layoutParams as FrameLayout.LayoutParams) {
            width = buttonWidth
            height = buttonHeight
            marginStart = buttonMargins[0]
            topMargin = buttonMargins[1]
            marginEnd = buttonMargins[2]
            bottomMargin = buttonMargins[3]
            slidingImage.layoutParams = this
        }
        slidingImage.setPaddingRelative(
            buttonPaddings[0],
            buttonPaddings[1],
            buttonPaddings[2],
            buttonPaddings[3]
        )
        slidingImage.scaleType = iconScaleType
        slidingImage.setImageDrawable(buttonIcon)
        val roundOutlineProvider = RoundOutlineProvider(cornerRadius)
        this.outlineProvider = roundOutlineProvider
        slidingImage.outlineProvider = roundOutlineProvider
        slidingIndicator.outlineProvider = roundOutlineProvider
        setOnTouchListener(SlidingTouchHandler(this))

    }

    /**
     * Recomputes both stops on each size change. The left stop is the start margin; the right stop
     * leaves room for the button, its end margin and both horizontal paddings. Example: width 400,
     * button 100, end margin 8 and no padding give 292. The button's current x is not moved.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        minSlidePosition = buttonMargins[0].toFloat()
        maxSlidePosition =
            (w - (buttonWidth + buttonMargins[2] + paddingEnd + paddingStart)).toFloat()
    }

    /**
     * Reads the lateinit children, so this needs onFinishInflate to have run.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        leftText.isEnabled = enabled
        rightText.isEnabled = enabled
        slidingImage.isEnabled = enabled
        slidingIndicator.isEnabled = enabled
    }

    /**
     * Interface for receiving callbacks when the state of the SlidingButton changes.
     */
    fun interface OnStateChangeListener {
        /**
         * Invoked when the status of the SlidingButton has changed.
         *
         * @param isActive true if the status is active, false otherwise.
         */
        fun onStatusChanged(isActive: Boolean)
    }

    /**
     * Interface for receiving callbacks when the SlidingButton is being slid.
     */
    fun interface OnSlidingListener {
        /**
         * Invoked when the SlidingButton is being slid.
         *
         */
        fun onSliding()
    }

    /**
     * A ViewOutlineProvider implementation that rounds the corners of the Outline to a given radius.
     *
     * @property radius The radius of the rounded corners.
     */
    class RoundOutlineProvider(
        private val radius: Float
    ) : ViewOutlineProvider() {
        /**
         * Called per view; each call also turns clipping on so the view is cut to a rounded
         * rectangle of its own current size.
         */
        override fun getOutline(view: View, outline: Outline) {
            val rect = Rect(0, 0, view.width, view.height)
            outline.setRoundRect(rect, radius)
            view.clipToOutline = true
        }
    }


    /**
     * Wraps a lambda so it can sit in the same field as interface listeners.
     */
    class OnStateChangeListenerAdapter(private val listener: (Boolean) -> Unit) :
        OnStateChangeListener {
        override fun onStatusChanged(isActive: Boolean) {
            listener(isActive)
        }
    }

    /**
     * Replaces any earlier listener; null stops state callbacks.
     */
    fun setOnStateChangeListener(listener: OnStateChangeListener?) {
        onStateChangeListener = listener
    }

    fun setOnStateChangeListener(snapListener: (Boolean) -> Unit) {
        setOnStateChangeListener(OnStateChangeListenerAdapter(snapListener))
    }

    fun setOnSlidingListener(listener: OnSlidingListener?) {
        onSlidingListener = listener
    }

    fun setTextColor(color: Int) {
        textColors = ColorStateList.valueOf(color)
    }

    /**
     * Each removal method throws IllegalStateException through error(), which keeps the inflated
     * children that the lateinit fields reference.
     */
    override fun removeAllViews() {
        error("This method isn't allowed ")
    }

    override fun removeView(view: View?) {
        error("This method isn't allowed ")
    }

    override fun removeViewAt(index: Int) {
        error("This method isn't allowed ")
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
    }


    /**
     * Runs after every property initializer above but before any child is inflated, so assignments
     * here only store values. Attribute lookup falls back from the XML attributes to the
     * slidingButtonStyle theme attribute, then to the SlidingButton style.
     */
    init {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            com.velnetia.kca.R.attr.colorPrimary,
            typedValue,
            true
        )
        val accentColor: Int by lazy {
            val value = TypedValue()
            context.theme.resolveAttribute(R.attr.colorAccent, value, true)
            value.data
        }
        val accentColor2 = TypedValue()
        context.theme.resolveAttribute(R.attr.colorAccent, accentColor2, true)

        val attributes = context.obtainStyledAttributes(
            attrs,
            AppHelpers.SlidingButton,
            R.attr.slidingButtonStyle,
            R.style.SlidingButton
        )
        val defaultCornerRadius = context.resources.getDimension(R.dimen._18ssp)

        // Falls back to the theme's colorAccent when the styled array has no colour at this index.
        textColors = attributes.getColorStateList(19) ?: ColorStateList.valueOf(
            accentColor
        )

        val paddingSize = attributes.getInteger(26, DEFAULT_ZERO)
        textPaddings[0] = attributes.getDimensionPixelSize(23, DEFAULT_ZERO)
        textPaddings[1] = attributes.getDimensionPixelSize(24, DEFAULT_ZERO)
        textPaddings[2] = attributes.getDimensionPixelSize(22, DEFAULT_ZERO)
        textPaddings[3] = attributes.getDimensionPixelSize(21, DEFAULT_ZERO)

        val defaultIcon = ContextCompat.getDrawable(
            context, R.drawable.ic_check_in_btn
        )
        buttonIcon = attributes.getDrawable(2) ?: defaultIcon
        val iconTint = attributes.getColorStateList(3) ?: ColorStateList.valueOf(
            accentColor2.data
        )
        buttonBackground = attributes.getDrawable(0)
        val defaultSize = resources.getDimensionPixelSize(R.dimen._50sdp)

        // Width and height share one default dimension, so an unset button is square.
        buttonWidth = attributes.getDimensionPixelSize(12, defaultSize)
        buttonHeight = attributes.getDimensionPixelSize(1, defaultSize)
        // Any stored integer other than 1, 3, 5 or 6, including the default 7, maps to
        // CENTER_INSIDE, so the setter's check always passes here.
        iconScaleType = ImageView.ScaleType.valueOf(
            when (attributes.getInteger(15, 7)) {
                1 -> "FIT_XY"
                3 -> "FIT_CENTER"
                5 -> "CENTER"
                6 -> "CENTER_CROP"
                else -> "CENTER_INSIDE"
            }
        )
        buttonMargins[0] = attributes.getDimensionPixelSize(6, DEFAULT_ZERO)
        buttonMargins[1] = attributes.getDimensionPixelSize(7, DEFAULT_ZERO)
        buttonMargins[2] = attributes.getDimensionPixelSize(5, DEFAULT_ZERO)
        buttonMargins[3] = attributes.getDimensionPixelSize(4, DEFAULT_ZERO)
        buttonPaddings[0] = attributes.getDimensionPixelSize(10, DEFAULT_ZERO)
        buttonPaddings[1] = attributes.getDimensionPixelSize(11, DEFAULT_ZERO)
        buttonPaddings[2] = attributes.getDimensionPixelSize(9, DEFAULT_ZERO)
        buttonPaddings[3] = attributes.getDimensionPixelSize(8, DEFAULT_ZERO)
        fadeTextEnabled = attributes.getBoolean(14, true)
        // The default here is false, which overrides the field's initial true, so the indicator
        // appears only when the attribute enables it.
        indicatorVisible = attributes.getBoolean(16, false)


        trackBackground = attributes.getDrawable(27) ?: ContextCompat.getDrawable(
            context, R.drawable.sliding_button_check_in_background
        )
        trackBackgroundTint = attributes.getColorStateList(28)
        trackMode = TrackExtended.values()[attributes.getInteger(29, 1)]
        cornerRadius = attributes.getDimension(13, 0f)
        // Drawables are mutated before tinting so the tint changes this view's copy rather than
        // state shared with other users of the same resource.
        buttonIcon = buttonIcon?.mutate()
        buttonIcon?.setTintList(iconTint)
        trackBackground = trackBackground?.mutate()
        trackBackground?.setTintList(trackBackgroundTint)
        // The styled array is released here, so every attribute read must come before this call.
        attributes.recycle()


        // Attaches the child layout to this view; its children are looked up by id in
        // onFinishInflate.
        inflatedView = LayoutInflater.from(context).inflate(
            R.layout.layout_sliding_button_journey,
            this,
            true
        )
    }
}
