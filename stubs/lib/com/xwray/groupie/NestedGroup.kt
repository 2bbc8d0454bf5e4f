// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

/**
 * A group made of other groups. Its items are its children's items in order; a change inside a child
 * is passed up to this group's own observer at the child's offset, so it reaches the adapter.
 * Subclasses hold the children and register themselves as each child's observer.
 */
abstract class NestedGroup : Group, GroupDataObserver {

    private var parentDataObserver: GroupDataObserver? = null

    abstract fun getGroupCount(): Int

    abstract fun getGroup(position: Int): Group

    override val itemCount: Int
        get() = (0 until getGroupCount()).sumOf { getGroup(it).itemCount }

    override fun getItem(position: Int): Item<*> {
        var offset = 0
        for (i in 0 until getGroupCount()) {
            val group = getGroup(i)
            if (position < offset + group.itemCount) return group.getItem(position - offset)
            offset += group.itemCount
        }
        throw IndexOutOfBoundsException("Wanted item at $position but there are only $offset items")
    }

    override fun getPosition(item: Item<*>): Int {
        var offset = 0
        for (i in 0 until getGroupCount()) {
            val group = getGroup(i)
            val position = group.getPosition(item)
            if (position >= 0) return offset + position
            offset += group.itemCount
        }
        return -1
    }

    /** Position of the child's first item in this group. */
    protected fun getItemCountBeforeGroup(group: Group): Int {
        var offset = 0
        for (i in 0 until getGroupCount()) {
            val child = getGroup(i)
            if (child === group) return offset
            offset += child.itemCount
        }
        return offset
    }

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        parentDataObserver = observer
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        if (parentDataObserver === observer) parentDataObserver = null
    }

    override fun onChanged(group: Group) {
        parentDataObserver?.onChanged(this)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?) {
        parentDataObserver?.onItemRangeChanged(this, getItemCountBeforeGroup(group) + positionStart, itemCount, payload)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        parentDataObserver?.onItemRangeInserted(this, getItemCountBeforeGroup(group) + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        parentDataObserver?.onItemRangeRemoved(this, getItemCountBeforeGroup(group) + positionStart, itemCount)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        val offset = getItemCountBeforeGroup(group)
        parentDataObserver?.onItemMoved(this, offset + fromPosition, offset + toPosition)
    }
}
