// Stand-in for Groupie (com.xwray.groupie), which the registry here does not serve; written from the
// app's own calls.
package com.xwray.groupie

/** A GroupAdapter over plain GroupieViewHolders. */
open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
