/*
 * Callback for setting one modifier's collected flag, identified by its item and modifier ids.
 */
package orderdetail.listeners

import ui.base.listener.Item2 as ItemListener

interface ProductListener : ItemListener {

    fun onOptionChanged(
        itemId: Long,
        modifierId: Long,
        isCollected: Boolean,
    )

}
