/*
 * Receives RetailItem taps: either the row's image, which may be null, or the item id with the
 * requested collected flag.
 */
package orderdetail.listeners

import ui.base.listener.Item2 as ItemListener
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

interface RetailListener : ItemListener {

    fun onImageClick(image: MultipleScaleImage?)

    fun onCollectedChanged(
        itemId: Long,
        isCollected: Boolean,
    )

}
