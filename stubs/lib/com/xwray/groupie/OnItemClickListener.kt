// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

import android.view.View

/** Told of a tap on the root view of a clickable item. */
fun interface OnItemClickListener {

    fun onItemClick(item: Item<*>, view: View)
}
