// Stand-in for AVLoadingIndicatorView (com.wang.avi), which the registry here does not serve; written
// from the app's own calls (setIndicatorColor, show, hide) and usable from layouts.
package com.wang.avi

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import kotlin.math.min
import kotlin.math.roundToInt

/** A spinning arc in the indicator colour, turning while it is shown. */
open class AVLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The colour changes only through setIndicatorColor, and only one arc is ever drawn: unlike
     * the real AVLoadingIndicatorView, this stub ignores the indicatorName and indicatorColor
     * attributes given in layouts.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }
    private val arcBounds = RectF()

    fun setIndicatorColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun show() {
        visibility = VISIBLE
        invalidate()
    }

    fun hide() {
        visibility = GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (DEFAULT_SIZE_DP * resources.displayMetrics.density).roundToInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = (width - paddingLeft - paddingRight).toFloat()
        val height = (height - paddingTop - paddingBottom).toFloat()
        val size = min(width, height)
        if (size <= 0f) return
        val stroke = size / 10f
        paint.strokeWidth = stroke
        val left = paddingLeft + (width - size) / 2f + stroke / 2f
        val top = paddingTop + (height - size) / 2f + stroke / 2f
        arcBounds.set(left, top, left + size - stroke, top + size - stroke)
        val angle = 360f * (SystemClock.uptimeMillis() % TURN_MILLIS) / TURN_MILLIS
        canvas.drawArc(arcBounds, angle, 270f, false, paint)
        // Keeps turning while shown.
        if (visibility == VISIBLE && isAttachedToWindow) postInvalidateOnAnimation()
    }

    private companion object {
        const val DEFAULT_SIZE_DP = 48
        const val TURN_MILLIS = 1000L
    }
}
