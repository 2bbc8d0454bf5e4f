/*
 * Tells a sticky-header decoration whether a flat adapter position falls inside a top-level
 * HeaderItem group. It sums group sizes until the position lands in one.
 */
package app.order.preparing

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.math.min
import ua.obdavo.app.partner.utils.recycler.StickyHeaderProvider

class OrderGroupAdapter : GroupAdapter<GroupieViewHolder>(), StickyHeaderProvider {

    override fun isHeader(position: Int): Boolean {
        // Positions past the end are clamped to the last item.
        val index = min(position, getItemCount() - 1)
        var count = 0
        // Walk the top-level groups to find the one holding the item at index
        for (i in 0 until getGroupCount()) {
            val group: Group = getTopLevelGroup(i)
            // E.g. groups of sizes 1 and 3 with index 2: the first fails (2 < 1 is false, count
            // becomes 1), and the second matches (1 < 3).
            if (index - count < group.itemCount) {
                return group is HeaderItem
            }
            count += group.itemCount
        }
        // Reached when no group covers the index, e.g. in an empty adapter.
        throw IndexOutOfBoundsException(
            "Requested position $index in group adapter " +
                    "but there are only $count items"
        )
    }

}
