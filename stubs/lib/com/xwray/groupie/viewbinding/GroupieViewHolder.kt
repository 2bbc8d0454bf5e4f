// Stand-in for Groupie's view-binding module (com.xwray.groupie.viewbinding), which the registry here
// does not serve; written from the app's own calls.
package com.xwray.groupie.viewbinding

import androidx.viewbinding.ViewBinding

/** A view holder that keeps the view binding of its row. */
open class GroupieViewHolder<T : ViewBinding>(val binding: T) : com.xwray.groupie.GroupieViewHolder(binding.root)
