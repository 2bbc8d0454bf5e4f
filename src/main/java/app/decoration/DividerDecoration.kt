/*
 * Draws a horizontal line in the paint's colour under each RecyclerView row, and can add one above
 * the first row. getItemOffsets reserves a gap of the stroke width below each row, plus one above
 * the first row when includeFirst is set. onDraw then paints into that gap at the row's bottom
 * edge, inset by startInset and endInset. Both methods read the same paint, so its strokeWidth
 * sets both the gap and the line thickness.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import ua.obdavo.app.partner.R

/**
 * thickness defaults to the display density cut to an integer, so a density of 2.75 gives a 2 px
 * line.
 */
class DividerDecoration(context: Context,
                        @ColorRes color: Int = R.color.color_divider_grey_bg,
                        private val includeLast: Boolean = true,
                        private val includeFirst: Boolean = false,
                        thickness: Int = context.resources.displayMetrics.density.toInt(),
                        var startInset: Int = 0,
                        var endInset: Int = 0 ) : ItemDecoration() {

    /** A divider of the given colour and height, inset at its start (the order item picker's form). */
    constructor(context: Context, @ColorRes drawableResId: Int, height: Int, offsetStart: Int = 0) :
            this(context, drawableResId, true, false, height, offsetStart)

    /** A divider of the given colour and height, inset at its start (the option rows' form). */
    constructor(context: Context, @ColorRes color: Int, includeLast: Boolean, dividerHeight: Int, dividerOffset: Int = 0) :
            this(context, color, includeLast, false, dividerHeight, dividerOffset)

    /**
     * The colour resource is resolved once here; changing the paint's strokeWidth later changes
     * both the offsets and the drawn line.
     */
    val paint: Paint = Paint().apply {
        this.color = context.getColor(color)
        strokeWidth = thickness.toFloat()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The float stroke width is truncated, so the reserved gap is in whole pixels.
        val size = paint.strokeWidth.toInt()
        when {
            // The includeFirst case is tested first, so a sole row that is also the last still
            // gets its bottom gap even when includeLast is false.
            includeFirst && (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition == 0 -> outRect.set(0, size, 0, size)
            (view.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition == (state.itemCount) -1 && !includeLast -> outRect.set(0, 0, 0, 0)
            else -> outRect.set(0, 0, 0, size)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A stroke is centred on its y coordinate, so shifting it down by half its width keeps a 3
        // px line (half = 1) inside the gap below the row.
        val halfLineWidth = (paint.strokeWidth / 2).toInt()
        parent.children.forEach { view ->
            val pos = view.layoutParams as RecyclerView.LayoutParams
            // Children whose adapter position is not below the current item count are not drawn.
            if (pos.bindingAdapterPosition < state.itemCount) {
                if (pos.bindingAdapterPosition == (state.itemCount - 1) && !includeLast) return
                if (includeFirst && pos.bindingAdapterPosition == 0) {
                    // The line above the first row sits in the top gap that getItemOffsets
                    // reserved for it.
                    canvas.drawLine((view.left + startInset).toFloat(), (view.top + halfLineWidth).toFloat(), (view.right - endInset).toFloat(), (view.top + halfLineWidth).toFloat(), paint)
                }
                canvas.drawLine((view.left + startInset).toFloat(), (view.bottom + halfLineWidth).toFloat(), (view.right - endInset).toFloat(), (view.bottom + halfLineWidth).toFloat(), paint)
            }
        }
    }

}
