// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

/** Hears of changes inside a group; positions are relative to that group. */
interface GroupDataObserver {

    fun onChanged(group: Group)

    fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?)

    fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int)

    fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int)

    fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int)
}
