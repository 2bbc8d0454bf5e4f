/*
 * An Item2 listener that reports a changed modifier by its Long id.
 */
package app.order.edit.callback

import ui.base.listener.Item2

interface ModifierIdCallback : Item2 {
    fun onModifierChanged(id: Long)
}
