/*
 * Declares a single onAction callback on top of the shared ItemListener type.
 */
package orderdetail.listeners

import ui.base.listener.Item2 as ItemListener

interface ActionListener : ItemListener {

    fun onAction()

}
