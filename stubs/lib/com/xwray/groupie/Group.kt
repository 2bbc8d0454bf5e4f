// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

/** A block of adapter items: an Item is a group of one, a NestedGroup holds other groups. */
interface Group {

    val itemCount: Int

    fun getItem(position: Int): Item<*>

    /** Position of the item inside this group, or -1. */
    fun getPosition(item: Item<*>): Int

    /** The observer (the adapter or a parent group) that hears of this group's changes. */
    fun registerGroupDataObserver(observer: GroupDataObserver)

    fun unregisterGroupDataObserver(observer: GroupDataObserver)
}
