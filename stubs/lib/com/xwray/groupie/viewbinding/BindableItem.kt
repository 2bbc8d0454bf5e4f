// Stand-in for Groupie's view-binding module (com.xwray.groupie.viewbinding), which the registry here
// does not serve; written from the app's own calls.
package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.Item

/** An item bound through a view binding: initializeViewBinding makes it once per row view. */
abstract class BindableItem<T : ViewBinding> : Item<GroupieViewHolder<T>> {

    constructor() : super()

    constructor(id: Long) : super(id)

    override fun createViewHolder(itemView: View): GroupieViewHolder<T> = GroupieViewHolder(initializeViewBinding(itemView))

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int) {
        bind(viewHolder.binding, position)
    }

    override fun bind(viewHolder: GroupieViewHolder<T>, position: Int, payloads: List<Any>) {
        bind(viewHolder.binding, position, payloads)
    }

    abstract fun bind(viewBinding: T, position: Int)

    open fun bind(viewBinding: T, position: Int, payloads: List<Any>) {
        bind(viewBinding, position)
    }

    protected abstract fun initializeViewBinding(view: View): T
}
