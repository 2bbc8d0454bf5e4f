/*
 * Ties ItemCallback to RemoveListener for items that take a remove listener.
 */
package orderdetail.listeners

import ui.base.listener.ItemCallback

interface RemoveListenerItem : ItemCallback<RemoveListener>
