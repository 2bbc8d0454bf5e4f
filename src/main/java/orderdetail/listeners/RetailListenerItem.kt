/*
 * Lets RetailItem receive its RetailListener through onItemChanged.
 */
package orderdetail.listeners

import ui.base.listener.ItemCallback

interface RetailListenerItem : ItemCallback<RetailListener>
