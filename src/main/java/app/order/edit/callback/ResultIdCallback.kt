/*
 * An Item2 listener that reports a changed result by its Long id.
 */
package app.order.edit.callback

import ui.base.listener.Item2

interface ResultIdCallback : Item2 {
    fun onResultChanged(id: Long)
}
