/*
 * Ties ItemCallback to ActionListener, so implementing items receive an ActionListener.
 */
package orderdetail.listeners

import ui.base.listener.ItemCallback

interface ActionListenerItem : ItemCallback<ActionListener>
