package app.supplier.item.state.modifier

import ui.base.listener.ItemCallback

/**
 * Specialises ItemCallback to ModifierListener and declares no members of its own.
 */
interface ModifierListenerProvider : ItemCallback<ModifierListener>
