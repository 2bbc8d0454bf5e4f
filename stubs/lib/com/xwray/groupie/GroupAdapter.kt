// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list of top-level groups. update() diffs the new groups' items against
 * the shown ones (Item.isSameAs / hasSameContentAs / getChangePayload) and sends the insert, remove,
 * move and change notifications; changes announced by a group reach it as the group's
 * GroupDataObserver. The view type of a row is its item's layout.
 */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {

    private val groups = mutableListOf<Group>()

    private var onItemClickListener: OnItemClickListener? = null

    /** The item whose view type was asked last: usually the one onCreateViewHolder needs next. */
    private var lastItemForViewTypeLookup: Item<*>? = null

    var spanCount = 1

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /** Replaces the groups and animates the difference. */
    @JvmOverloads
    fun update(newGroups: Collection<Group>, detectMoves: Boolean = true) {
        val oldItems = flatten(groups)
        val newItems = flatten(newGroups)
        val diff = DiffUtil.calculateDiff(ItemDiff(oldItems, newItems), detectMoves)
        for (group in groups) group.unregisterGroupDataObserver(this)
        groups.clear()
        groups.addAll(newGroups)
        for (group in groups) group.registerGroupDataObserver(this)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Same result as update(newGroups, detectMoves), then the listener is told. The diff is worked out
     * at once on the calling thread (the app calls it from the main thread), so no later call can be
     * overtaken by an earlier one.
     */
    fun updateAsync(newGroups: List<Group>, detectMoves: Boolean, onAsyncUpdateListener: OnAsyncUpdateListener?) {
        update(newGroups, detectMoves)
        onAsyncUpdateListener?.onUpdateComplete()
    }

    fun getGroupCount(): Int = groups.size

    fun getTopLevelGroup(position: Int): Group = groups[position]

    fun getItem(position: Int): Item<*> {
        var offset = 0
        for (group in groups) {
            if (position < offset + group.itemCount) return group.getItem(position - offset)
            offset += group.itemCount
        }
        throw IndexOutOfBoundsException("Requested position $position in group adapter but there are only $offset items")
    }

    override fun getItemCount(): Int = groups.sumOf { it.itemCount }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        lastItemForViewTypeLookup = item
        return item.getViewType()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = itemForViewType(viewType)
        val itemView = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        @Suppress("UNCHECKED_CAST")
        return item.createViewHolder(itemView) as VH
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        itemOf(getItem(position)).bind(holder, position, payloads, onItemClickListener)
    }

    override fun onViewRecycled(holder: VH) {
        holder.item?.let { itemOf(it).unbind(holder) }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        holder.item?.let { itemOf(it).onViewAttachedToWindow(holder) }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        holder.item?.let { itemOf(it).onViewDetachedFromWindow(holder) }
    }

    // Changes announced by a top-level group, moved to adapter positions.

    override fun onChanged(group: Group) {
        notifyItemRangeChanged(adapterPositionOf(group), group.itemCount)
    }

    override fun onItemRangeChanged(group: Group, positionStart: Int, itemCount: Int, payload: Any?) {
        notifyItemRangeChanged(adapterPositionOf(group) + positionStart, itemCount, payload)
    }

    override fun onItemRangeInserted(group: Group, positionStart: Int, itemCount: Int) {
        notifyItemRangeInserted(adapterPositionOf(group) + positionStart, itemCount)
    }

    override fun onItemRangeRemoved(group: Group, positionStart: Int, itemCount: Int) {
        notifyItemRangeRemoved(adapterPositionOf(group) + positionStart, itemCount)
    }

    override fun onItemMoved(group: Group, fromPosition: Int, toPosition: Int) {
        val offset = adapterPositionOf(group)
        notifyItemMoved(offset + fromPosition, offset + toPosition)
    }

    /** Adapter position of the group's first item. */
    private fun adapterPositionOf(group: Group): Int {
        var offset = 0
        for (each in groups) {
            if (each === group) return offset
            offset += each.itemCount
        }
        return offset
    }

    /** The items of this adapter are bound with its own view holders. */
    @Suppress("UNCHECKED_CAST")
    private fun itemOf(item: Item<*>): Item<VH> = item as Item<VH>

    private fun itemForViewType(viewType: Int): Item<*> {
        lastItemForViewTypeLookup?.let { if (it.getViewType() == viewType) return it }
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item.getViewType() == viewType) return item
        }
        throw IllegalStateException("Could not find model for view type: $viewType")
    }

    private fun flatten(groups: Collection<Group>): List<Item<*>> =
        groups.flatMap { group -> (0 until group.itemCount).map { group.getItem(it) } }

    /** Compares the shown items with the new ones through the items' own comparisons. */
    private class ItemDiff(private val oldItems: List<Item<*>>, private val newItems: List<Item<*>>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            newItems[newItemPosition].isSameAs(oldItems[oldItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            newItems[newItemPosition].hasSameContentAs(oldItems[oldItemPosition])

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? =
            oldItems[oldItemPosition].getChangePayload(newItems[newItemPosition])
    }
}
