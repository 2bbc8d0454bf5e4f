package app.order.item.ui

/**
 * Per-group modifier state; isSingleSelection is derived from maxPerModifier.
 */
data class ModifierStateUI(
    val modifierGroupId: Long,
    val numberOfModifiers: Int,
    val maxPerModifier: Int,
    val modifierLocked: Boolean,
    val areRulesFollowed: Boolean,
) {
    // Each modifier of the group may be chosen at most once
    val isSingleSelection = maxPerModifier == 1

    /** How many of the modifier are chosen. */
    val count: Int get() = numberOfModifiers
}
