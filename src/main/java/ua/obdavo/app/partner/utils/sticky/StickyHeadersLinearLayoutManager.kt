package ua.obdavo.app.partner.utils.sticky

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.obdavo.app.partner.utils.recycler.StickyHeaderProvider

/**
 * The vertical list of an adapter with header rows ([StickyHeaderProvider]).
 */
class StickyHeadersLinearLayoutManager<T>(context: Context) : LinearLayoutManager(context)
        where T : RecyclerView.Adapter<*>, T : StickyHeaderProvider {

    /** The adapter position of the first row on screen, or [RecyclerView.NO_POSITION]. */
    fun firstVisiblePosition(): Int = findFirstVisibleItemPosition()
}
