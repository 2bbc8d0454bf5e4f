/*
 * Adds spacing pixels below each item of a vertical list.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration

class LinearSpacingDecoration(private val spacing: Int,
                              private val includeLast: Boolean
) : ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when {
            includeLast -> outRect.bottom = spacing
            // With includeLast false, the final adapter position leaves outRect untouched, so no
            // gap follows it.
            position == (state.itemCount -1 ) -> return
            else -> outRect.bottom = spacing
        }
    }
}
