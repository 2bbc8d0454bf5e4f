/*
 * Declares a single onRemove callback on top of the shared ItemListener type.
 */
package orderdetail.listeners

import ui.base.listener.Item2 as ItemListener

interface RemoveListener : ItemListener {

    fun onRemove()

}
