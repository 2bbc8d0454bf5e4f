/*
 * Adapts a Kotlin (Long) -> Unit into a ModifierIdCallback.
 */
package app.module.channel

import app.order.edit.callback.ModifierIdCallback

class FunctionModifierIdCallback(private val callback: (Long) -> Unit):ModifierIdCallback{
    override fun onModifierChanged(modifierId: Long) {
        callback(modifierId)
    }
}
