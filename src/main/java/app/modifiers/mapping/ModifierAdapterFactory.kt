package app.modifiers.mapping

import app.common.ResourceProvider

/**
 * Keeps its own enabled flag, separate from the flag inside ModifierItemMapper.
 */
class ModifierAdapterFactory(
    private val resourceProvider: ResourceProvider,
    private val modifierMapper: ModifierItemMapper
) {

    private var enabled: Boolean = true
}
