/*
 * Turns modifier schemes and the current selection into one flat list of Groupie rows for a
 * modifier picker. buildItems walks the schemes in order, emits a header row for each, then picks
 * one of three row builders from the scheme's limit flags and amounts; each builder emits a choice
 * row per modifier followed by a divider row. Selected counts come from a map keyed by group id,
 * then by modifier. The selectedOnly flag is stored in the enabled field before any row is built,
 * because every divider reads its color from it.
 */
package app.modifiers.mapping

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.common.ResourceProvider
import app.menu.items.SpacingItem
import app.menu.items.SpacingParams
import app.order.item.ui.ModifierHeaderUI
import app.order.item.ui.ModifierStateUI
import app.supplier.item.view.model.ModifierHeaderItem
import app.supplier.item.view.model.ModifierMultipleChoiceItem
import app.supplier.item.view.model.ModifierSingleChoiceItem
import app.orders.model.ModifierScheme
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Modifier

class ModifierItemMapper(
    private val resourceProvider: ResourceProvider
) {

    /**
     * Everything one build needs: schemes in display order, selected counts per group and
     * modifier, and the divider color flag.
     */
    class Input(
        val modifierSchemes: List<ModifierScheme>,
        val selectedModifiers: Map<Long, Map<Modifier, Int>>,
        val selectedOnly: Boolean,
    ) {
        companion object {
            /** The builder's names: enableAnimation is passed on as selectedOnly. */
            operator fun invoke(
                modifierSchemes: List<ModifierScheme>,
                selectedModifiers: Map<Long, Map<Modifier, Int>>,
                enableAnimation: Boolean,
            ) = Input(modifierSchemes, selectedModifiers, enableAnimation)
        }
    }

    operator fun invoke(input: Input) = buildItems(input)

    fun buildItems(from: Input): MutableList<com.xwray.groupie.Group> {
        // Set before building because backgroundColor reads it for each divider; it stays set
        // until the next call, so the mapper carries state between builds.
        enabled = from.selectedOnly
        val result = mutableListOf<com.xwray.groupie.Group>()
        // A group with no entry in the selection map is treated as having nothing selected.
        from.modifierSchemes.forEach { scheme ->
            val selectedModifiers = from.selectedModifiers.getOrDefault(
                scheme.modifierGroup.id,
                emptyMap()
            )
            val items = mutableListOf<com.xwray.groupie.Group>()
            val modifierGroup = scheme.modifierGroup
            // The header is mandatory only when at least one limit flag is on and minAmount is at
            // least 1; with both flags off it is never mandatory.
            val header = when {
                scheme.useMinAmount || scheme.useMaxAmount -> {
                    ModifierHeaderUI(
                        title = modifierGroup.title,
                        description = buildDescription(scheme),
                        mandatory = scheme.minAmount >= 1
                    )
                }

                else -> ModifierHeaderUI(
                    title = modifierGroup.title,
                    description = buildDescription(scheme),
                    mandatory = false
                )
            }
            items.add(ModifierHeaderItem(header))

            // Exactly one option to pick uses single choice items, other limits use multiple choice items
            items.addAll(when {
                // Worked cases: both flags with min 1 and max 1 gives single choice rows, both
                // with min 1 and max 3 gives min/max rows, only the max flag with max 1 gives
                // single choice rows, only the min flag always gives min/max rows.
                scheme.useMinAmount && scheme.useMaxAmount -> {
                    if (scheme.minAmount == 1 && scheme.maxAmount == 1) {
                        buildRequiredItems(scheme, selectedModifiers)
                    } else {
                        buildMinMaxItems(scheme, selectedModifiers)
                    }
                }
                scheme.useMaxAmount && !scheme.useMinAmount -> {
                    if (scheme.maxAmount == 1) {
                        buildRequiredItems(scheme, selectedModifiers)
                    } else {
                        buildMinMaxItems(scheme, selectedModifiers)
                    }
                }
                scheme.useMinAmount && !scheme.useMaxAmount -> {
                    buildMinMaxItems(scheme, selectedModifiers)
                }
                else -> {
                    buildOptionalItems(scheme, selectedModifiers)
                }
            })
            result.addAll(items)
        }
        return result
    }

    /**
     * Reads the raw amounts without the use flags, so a scheme with both flags off can still get
     * text. Min 2, max 0 formats only 2; min 0, max 5 formats only 5; min 1, max 1 and min 0, max
     * 0 give an empty string.
     */
    private fun buildDescription(scheme: ModifierScheme): String {
        val minAmount = scheme.minAmount
        val maxAmount = scheme.maxAmount
        return when {
            minAmount == 1 && maxAmount == 1 -> ""
            minAmount > 0 && maxAmount > 0 -> {
                resourceProvider.getFormattedString(R.string.item_modifier_description_choose_at_least_two,
                    minAmount, maxAmount)
            }
            minAmount != 0 && maxAmount == 0 -> {
                resourceProvider.getFormattedString(R.string.item_modifier_description_choose_at_least_two_options,
                    minAmount)
            }
            minAmount == 0 && maxAmount != 0 -> {
                resourceProvider.getFormattedString(R.string.item_modifier_description_choose_anything,
                    maxAmount)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Rows for a group with no limit flags, so every row is valid. A count that isLimitReached
     * judges as at the limit is shown as maxAmountPerModifier, and the lock flag is computed from
     * that shown amount.
     */
    private fun buildOptionalItems(
        scheme: ModifierScheme,
        selectedModifiers: Map<Modifier, Int>
    ): List<com.xwray.groupie.Group> {
        val modifierGroup = scheme.modifierGroup
        return modifierGroup.modifiers.map { modifier ->
            val amount = selectedModifiers.getOrDefault(modifier, 0).let {
                if (scheme.isLimitReached(it)) null else it
            } ?: scheme.maxAmountPerModifier
            val modifierState = ModifierStateUI(
                groupId = modifierGroup.id,
                amount = amount,
                maximum = scheme.maxAmountPerModifier,
                maximumReached = scheme.isLimitReached(amount),
                valid = true
            )
            // Each modifier contributes its choice row and a full-width divider; flatten joins
            // these pairs in modifier order.
            listOf(
                ModifierMultipleChoiceItem(model = modifier, state = modifierState),
                SpacingItem(
                    SpacingParams(
                        width = MATCH_PARENT,
                        height = resourceProvider.getDimensionSize(R.dimen.divider_size),
                        colorRes = backgroundColor,
                    )
                )
            )
        }.flatten()
    }

    /**
     * Single choice rows for one-pick groups. The total sums counts of this group's modifiers
     * only, ignoring other map keys; with min 1 and nothing picked every row is invalid, and with
     * only the max flag and min 0 every row is valid. Rows are never locked and show the raw
     * count.
     */
    private fun buildRequiredItems(
        scheme: ModifierScheme,
        selectedModifiers: Map<Modifier, Int>
    ): List<com.xwray.groupie.Group> {
        val modifierGroup = scheme.modifierGroup
        var total = 0
        modifierGroup.modifiers.forEach {
            total += selectedModifiers.getOrDefault(it, 0)
        }
        return modifierGroup.modifiers.map { modifier ->
            val amount = selectedModifiers.getOrDefault(modifier, 0)
            val modifierState = ModifierStateUI(
                groupId = modifierGroup.id,
                amount = amount,
                maximum = scheme.maxAmountPerModifier,
                maximumReached = false,
                valid = total >= scheme.minAmount
            )
            listOf(
                ModifierSingleChoiceItem(model = modifier, state = modifierState),
                SpacingItem(
                    SpacingParams(
                        width = MATCH_PARENT,
                        height = resourceProvider.getDimensionSize(R.dimen.divider_size),
                        colorRes = backgroundColor,
                    )
                )
            )
        }.flatten()
    }

    /**
     * Multiple choice rows for groups with a minimum, a maximum or both. A row locks when the
     * group total reaches a non-zero maxAmount or its own count hits the per-modifier limit: max 3
     * with counts 2 and 1 gives total 3 and locks every row. maxAmount 0 adds no group cap;
     * minAmount 0 makes every row valid.
     */
    private fun buildMinMaxItems(
        scheme: ModifierScheme,
        selectedModifiers: Map<Modifier, Int>
    ): List<com.xwray.groupie.Group> {
        val modifierGroup = scheme.modifierGroup
        var total = 0
        modifierGroup.modifiers.forEach {
            total += selectedModifiers.getOrDefault(it, 0)
        }
        return modifierGroup.modifiers.map { modifier ->
            val amount = selectedModifiers.getOrDefault(modifier, 0).let {
                if (scheme.isLimitReached(it)) null else it
            } ?: scheme.maxAmountPerModifier
            val modifierState = ModifierStateUI(
                groupId = modifierGroup.id,
                amount = amount,
                maximum = scheme.maxAmountPerModifier,
                maximumReached = (total >= scheme.maxAmount && scheme.maxAmount != 0)
                        || scheme.isLimitReached(amount),
                valid = scheme.minAmount == 0 || total >= scheme.minAmount
            )
            listOf(
                ModifierMultipleChoiceItem(model = modifier, state = modifierState),
                SpacingItem(
                    SpacingParams(
                        width = MATCH_PARENT,
                        height = resourceProvider.getDimensionSize(R.dimen.divider_size),
                        colorRes = backgroundColor,
                    )
                )
            )
        }.flatten()
    }

    /**
     * Written only by buildItems from selectedOnly; starts true, so an unused mapper yields the
     * background color.
     */
    private var enabled: Boolean = true

    /**
     * Read once per divider while rows are built, so all dividers of one build share a color.
     */
    private val backgroundColor: Int
        get() = if (enabled) {
            R.color.background
        } else {
            R.color.grayscale_5
        }
}

/** The header as the modifier mapper builds it (mandatory = a choice is required). */
private fun ModifierHeaderUI(title: String, description: String, mandatory: Boolean) =
    ModifierHeaderUI(title = title, description = description, isChoiceRequired = mandatory)

/** The state as the modifier mapper builds it. */
private fun ModifierStateUI(groupId: Long, amount: Int, maximum: Int, maximumReached: Boolean, valid: Boolean) =
    ModifierStateUI(
        modifierGroupId = groupId,
        numberOfModifiers = amount,
        maxPerModifier = maximum,
        modifierLocked = maximumReached,
        areRulesFollowed = valid,
    )

/** The row as the modifier mapper builds it. */
private fun ModifierMultipleChoiceItem(model: Modifier, state: ModifierStateUI) =
    ModifierMultipleChoiceItem(modifier = model, modifierState = state)

/** The row as the modifier mapper builds it. */
private fun ModifierSingleChoiceItem(model: Modifier, state: ModifierStateUI) =
    ModifierSingleChoiceItem(modifier = model, modifierState = state)
