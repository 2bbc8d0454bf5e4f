/*
 * Callback that DividerClickListener fires when the completion divider is tapped.
 */
package orderdetail.listeners

import ui.base.listener.Item2 as ItemListener

interface DividerCallback : ItemListener {

    fun onDividerClick()

}
