/*
 * Bundles the single and multiple modifier mappers into one value.
 */
package app.modifiers.mapping

class ModifierMapperPair(
    val singleModifierMapper: SingleModifierMapper,
    val multipleModifierMapper: MultipleModifierMapper,
)
