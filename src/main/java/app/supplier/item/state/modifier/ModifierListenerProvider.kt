package app.supplier.item.state.modifier

import ui.base.listener.ItemCallback
import ui.base.listener.ItemListener

/**
 * Specialises ItemCallback to ModifierListener: a row that takes the screen as its ModifierListener.
 */
interface ModifierListenerProvider : ItemCallback<ModifierListener> {
    fun attachListener(listener: ItemListener?)

    override fun onItemChanged(item: ModifierListener) = attachListener(item)

    fun setModifierListener(listener: ModifierListener) = attachListener(listener)
}
