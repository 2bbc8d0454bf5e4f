// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of an item; it knows the item bound to it and passes root taps on. */
open class GroupieViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    var item: Item<*>? = null
        private set

    /** Whether bind put the adapter's click listener on the root view. */
    private var clickListenerSet = false

    val root: View
        get() = itemView

    /** Attaches the item, and the click listener when the item is clickable. */
    open fun bind(item: Item<*>, onItemClickListener: OnItemClickListener?) {
        this.item = item
        clickListenerSet = onItemClickListener != null && item.isClickable()
        if (onItemClickListener != null && clickListenerSet) {
            itemView.setOnClickListener { view -> this.item?.let { onItemClickListener.onItemClick(it, view) } }
        }
    }

    open fun unbind() {
        if (clickListenerSet) {
            itemView.setOnClickListener(null)
            clickListenerSet = false
        }
        item = null
    }
}
