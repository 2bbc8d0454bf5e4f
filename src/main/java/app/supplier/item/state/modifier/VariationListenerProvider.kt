package app.supplier.item.state.modifier

import ui.base.listener.ItemCallback

/**
 * Specialises ItemCallback to VariationListener and declares no members of its own.
 */
interface VariationListenerProvider : ItemCallback<VariationListener>
