/*
 * Shows a countdown as a circular progress bar with an mm:ss label, and recolours both by how much
 * of an initial duration is left. setTimes stores the total, the time already elapsed and a start
 * moment, then renders once. Each later updateProgress call redraws and, once the start moment is
 * reached, adds one second to the elapsed time. While the view is attached and has a view-tree
 * lifecycle owner, a one-second ticker calls updateProgress; detaching stops it.
 */
package ua.obdavo.app.partner.utils.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorStateListOrThrow
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ViewTimeProgressBinding
import ua.obdavo.app.partner.utils.inflate

class TimeProgressBar(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * All five tints are required attributes, and getColorStateListOrThrow makes inflation fail if
     * any of them is missing.
     */
    private lateinit var halfTint: ColorStateList
    private lateinit var positiveTint: ColorStateList
    private lateinit var negativeTint: ColorStateList
    private lateinit var quarterTint: ColorStateList
    private lateinit var negativeBackgroundTint: ColorStateList
    /**
     * These drawables fall back to app defaults when not set in XML, except the negative progress
     * drawable, which then stays null.
     */
    private var progressDrawable: Drawable? = null
    private var negativeProgressDrawable: Drawable? = null
    private var backgroundDrawable: Drawable? = null
    private var ringDrawable: Drawable? = null
    private val binding: ViewTimeProgressBinding =
        ViewTimeProgressBinding.bind(inflate(R.layout.view_time_progress, true))
    /**
     * initialDuration minus passedDuration is the remaining time, which drives the text, the
     * progress and the colour state.
     */
    private var initialDuration = Duration.ZERO
    private var passedDuration = Duration.ZERO
    private var startTime = LocalDateTime.now()
    private var progressJob: Job? = null

    private enum class State {
        NEGATIVE,
        QUARTER_POSITIVE,
        HALF_POSITIVE,
        POSITIVE
    }

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.TimeProgressBar,
            0,
            0
        )

        // Indices refer to the attributes of R.styleable.TimeProgressBar
        halfTint = a.getColorStateListOrThrow(0)
        positiveTint = a.getColorStateListOrThrow(7)
        negativeTint = a.getColorStateListOrThrow(4)
        quarterTint = a.getColorStateListOrThrow(8)
        negativeBackgroundTint =
            a.getColorStateListOrThrow(2)

        if (a.hasValue(6)) {
            progressDrawable = a.getDrawable(6)
        } else {
            progressDrawable = ContextCompat.getDrawable(binding.progressbar.context, R.drawable.progress_time_bar)
        }
        if (a.hasValue(3)) {
            negativeProgressDrawable =
                a.getDrawable(3)
        }
        if (a.hasValue(1)) {
            backgroundDrawable = a.getDrawable(1)
        } else {
            backgroundDrawable = ContextCompat.getDrawable(binding.progressbar.context, R.drawable.bg_time_progress_oval)
        }
        if (a.hasValue(5)) {
            ringDrawable = a.getDrawable(5)
        } else {
            ringDrawable = ContextCompat.getDrawable(binding.progressbar.context, R.drawable.bg_time_progress_ring)
        }

        a.recycle()
    }

    /**
     * Picks the colour band from the share of initialDuration still remaining; because 25..50 is
     * tested first, exactly 25% counts as HALF_POSITIVE. For a 600 s total: 150 s passed leaves
     * 75% (POSITIVE), 400 s passed leaves about 33% (HALF_POSITIVE), 500 s passed leaves about 17%
     * (QUARTER_POSITIVE), and 610 s passed leaves −10 s (NEGATIVE).
     */
    private val state: State
        get() {
            if (subtractDuration.isNegative) return State.NEGATIVE
            val percent = subtractDuration.seconds.toFloat() / initialDuration.seconds * 100f
            if (percent in 25f..50f) {
                return State.HALF_POSITIVE
            }
            if (percent in 0f..25f) {
                return State.QUARTER_POSITIVE
            }
            return State.POSITIVE
        }

    private val subtractDuration: Duration
        get() = this.initialDuration.minus(this.passedDuration)

    /**
     * Progress is in whole seconds against a max of initialDuration seconds, and ProgressBar
     * clamps negative overtime values to 0.
     */
    private fun setProgress(duration: Duration) {
        binding.progressbar.progress = duration.seconds.toInt()
    }

    private fun setText(duration: Duration) {
        // toMinutes truncates toward zero, so for −90 s minutes is −1 and seconds is −90 − (−60) =
        // −30. Both are made absolute and the sign is added back as a prefix, giving "-01:30".
        // Minutes are not rolled into hours, so 65 minutes shows as "65:00".
        val minutes = Math.abs(duration.toMinutes()).toString().padStart(2, '0')
        val seconds = (Math.abs(
            duration.seconds - duration.toMinutes() * 60
        )).toString().padStart(2, '0')
        if (duration.isNegative) {
            binding.tvTime.text = "-$minutes:$seconds"
        } else {
            binding.tvTime.text = "$minutes:$seconds"
        }
    }

    fun setTimes(
        initial: Duration,
        passed: Duration,
        startAfter: LocalDateTime
    ) {
        this.initialDuration = initial
        this.passedDuration = passed
        this.startTime = startAfter
        // The max is set before rendering so that the first progress value is clamped against the
        // new total rather than the old one.
        binding.progressbar.max = this.initialDuration.seconds.toInt()
        updateProgress()
    }

    fun updateProgress() {
        // Until startAfter arrives, the full initial duration is shown and passedDuration stays
        // unchanged.
        val started = startTime <= LocalDateTime.now()
        val currentDuration = if (started) subtractDuration else initialDuration

        setText(currentDuration)
        setProgress(currentDuration)
        binding.run {
            // This is cleared on every call so that the negative background tint does not remain
            // once the state leaves NEGATIVE.
            progressbar.backgroundTintList = null
            when (state) {
                State.POSITIVE -> {
                    progressbar.background = ringDrawable
                    progressbar.progressTintList = positiveTint
                    progressbar.progressDrawable = progressDrawable
                    tvTime.setTextColor(positiveTint)
                }
                State.HALF_POSITIVE -> {
                    progressbar.background = ringDrawable
                    progressbar.progressTintList = halfTint
                    progressbar.progressDrawable = progressDrawable
                    tvTime.setTextColor(halfTint)
                }
                State.QUARTER_POSITIVE -> {
                    progressbar.background = ringDrawable
                    progressbar.progressTintList = quarterTint
                    progressbar.progressDrawable = progressDrawable
                    tvTime.setTextColor(quarterTint)
                }
                // Overtime swaps the ring for the plain background with its own tint and uses the
                // negative progress drawable without a progress tint.
                State.NEGATIVE -> {
                    progressbar.background = backgroundDrawable
                    progressbar.backgroundTintList = negativeBackgroundTint
                    progressbar.progressDrawable = negativeProgressDrawable
                    tvTime.setTextColor(negativeTint)
                }
            }
        }
        // Every call once startAfter is reached adds one second, so the ticker's 1 s period keeps
        // this in step with real time. Any extra call, including the one in setTimes, also counts
        // as a second.
        if (started) passedDuration = passedDuration.plusSeconds(1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Cancelling first prevents a re-attach from running two tickers at once.
        progressJob?.cancel()
        // Without a view-tree lifecycle owner no ticker runs, and the view only changes on
        // explicit calls.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val scope = lifecycleOwner.lifecycleScope
        // A zero initial delay renders immediately on attach and then once a second; the job also
        // ends when the owner's lifecycleScope is cancelled.
        progressJob = ticker(
            delayMillis = 1_000L,
            initialDelayMillis = 0
        ).consumeAsFlow().onEach {
            updateProgress()
        }.launchIn(scope)
    }

    /**
     * passedDuration keeps its value while detached, so time spent detached is not counted.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressJob?.cancel()
    }
}
