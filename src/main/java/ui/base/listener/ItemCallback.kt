package ui.base.listener

/**
 * Receives one changed item; D must implement Item2.
 */
interface ItemCallback<D : Item2> {
    fun onItemChanged(item: D)

    /** Hands the row its listener (the order detail screen's name for [onItemChanged]). */
    fun setListener(listener: D) = onItemChanged(listener)
}
