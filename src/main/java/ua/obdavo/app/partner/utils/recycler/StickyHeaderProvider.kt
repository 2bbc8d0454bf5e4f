package ua.obdavo.app.partner.utils.recycler

/**
 * An adapter whose header rows stick to the top of the list while their section scrolls.
 */
interface StickyHeaderProvider {
    fun isHeader(position: Int): Boolean
}
