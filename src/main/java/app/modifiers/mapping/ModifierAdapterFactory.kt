/*
 * Holds a resource provider, a modifier mapper and a mutable enabled flag.
 */
package app.modifiers.mapping

import app.common.ResourceProvider

class ModifierAdapterFactory(
    val resourceProvider: ResourceProvider,
    val modifierMapper: ModifierItemMapper
) {

    var enabled: Boolean = true
}
