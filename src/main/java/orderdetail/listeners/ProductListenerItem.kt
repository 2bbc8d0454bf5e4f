/*
 * Ties ItemCallback to ProductListener for items that take a product listener.
 */
package orderdetail.listeners

import ui.base.listener.ItemCallback

interface ProductListenerItem : ItemCallback<ProductListener>
