/*
 * Adapts a Kotlin (Long) -> Unit into a ResultIdCallback and exposes that function as its
 * delegate, so the wrapper's identity follows the wrapped function.
 */
package app.module.channel

import app.order.edit.callback.ResultIdCallback
import kotlin.jvm.internal.FunctionAdapter

class FunctionResultIdCallback(private val callback: (Long) -> Unit):ResultIdCallback, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onResultChanged(id: Long) {
        callback(id)
    }

    /**
     * Hashes as the wrapped function, so it stays consistent with equals comparing function
     * delegates.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }

    // Equal to any callback wrapper around the same function.
    override fun equals(other: Any?): Boolean {
        return (other is ResultIdCallback) && (other is FunctionAdapter) && (callback == other.getFunctionDelegate())
    }
}
