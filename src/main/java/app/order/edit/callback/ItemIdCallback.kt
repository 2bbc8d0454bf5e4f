/*
 * An Item2 listener that reports a changed item by its Long id.
 */
package app.order.edit.callback

import ui.base.listener.Item2

interface ItemIdCallback : Item2 {
    fun onItemChanged(id: Long)
}
