package app.supplier.item.state.modifier

import ui.base.listener.ItemCallback
import ui.base.listener.ItemListener

/**
 * Specialises ItemCallback to VariationListener: a row that takes the screen as its VariationListener.
 */
interface VariationListenerProvider : ItemCallback<VariationListener> {
    fun attachListener(listener: ItemListener?)

    override fun onItemChanged(item: VariationListener) = attachListener(item)

    fun setVariationListener(listener: VariationListener) = attachListener(listener)
}
