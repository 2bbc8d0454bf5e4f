/*
 * Lets CompletionDividerItem receive its DividerCallback through onItemChanged.
 */
package orderdetail.listeners

import ui.base.listener.ItemCallback

interface DividerListenerItem : ItemCallback<DividerCallback>
