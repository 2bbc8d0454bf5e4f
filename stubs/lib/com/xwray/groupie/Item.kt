// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes
import java.util.concurrent.atomic.AtomicLong

/**
 * One row of the adapter, laid out from getLayout(); its view type is that layout. An item is a group
 * of one.
 */
abstract class Item<VH : GroupieViewHolder>(val id: Long) : Group {

    private var parentDataObserver: GroupDataObserver? = null

    /** An item made without an id gets its own, counted up from the far negative end so it meets no given id. */
    constructor() : this(NEXT_ID.getAndIncrement())

    @LayoutRes
    abstract fun getLayout(): Int

    open fun getViewType(): Int = getLayout()

    abstract fun createViewHolder(itemView: View): VH

    abstract fun bind(viewHolder: VH, position: Int)

    open fun bind(viewHolder: VH, position: Int, payloads: List<Any>) {
        bind(viewHolder, position)
    }

    /** Called by the adapter: attaches the holder to this item, then binds it. */
    open fun bind(viewHolder: VH, position: Int, payloads: List<Any>, onItemClickListener: OnItemClickListener?) {
        viewHolder.bind(this, onItemClickListener)
        bind(viewHolder, position, payloads)
    }

    open fun unbind(viewHolder: VH) {
        viewHolder.unbind()
    }

    open fun onViewAttachedToWindow(viewHolder: VH) {}

    open fun onViewDetachedFromWindow(viewHolder: VH) {}

    /** Whether a tap on the row reaches the adapter's OnItemClickListener. */
    open fun isClickable(): Boolean = true

    /** Whether the other item stands for the same row: same view type and id. */
    open fun isSameAs(other: Item<*>): Boolean = getViewType() == other.getViewType() && id == other.id

    /** Whether the other item shows the same content: equals. */
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other

    /** Payload for rebinding the row in place when it stays and its content changed; null for a plain rebind. */
    open fun getChangePayload(newItem: Item<*>): Any? = null

    /** Tells the adapter that this row must be bound again. */
    @JvmOverloads
    fun notifyChanged(payload: Any? = null) {
        parentDataObserver?.onItemRangeChanged(this, 0, 1, payload)
    }

    override val itemCount: Int
        get() = 1

    override fun getItem(position: Int): Item<*> {
        if (position != 0) throw IndexOutOfBoundsException("Wanted item at position $position but an Item is a Group of size 1")
        return this
    }

    override fun getPosition(item: Item<*>): Int = if (item === this) 0 else -1

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        parentDataObserver = observer
    }

    override fun unregisterGroupDataObserver(observer: GroupDataObserver) {
        if (parentDataObserver === observer) parentDataObserver = null
    }

    private companion object {
        val NEXT_ID = AtomicLong(Long.MIN_VALUE)
    }
}
