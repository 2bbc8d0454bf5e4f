/*
 * Adapts a Kotlin (Long) -> Unit into an ItemIdCallback.
 */
package app.module.channel

import app.order.edit.callback.ItemIdCallback

class FunctionItemIdCallback(private val callback: (Long) -> Unit):ItemIdCallback{
    override fun onItemChanged(itemId: Long) {
        callback(itemId)
    }
}
