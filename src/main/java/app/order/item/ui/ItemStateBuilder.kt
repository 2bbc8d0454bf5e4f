/*
 * Turns a loaded item, its modifier schemes and the current selection into the screen's rows,
 * total price and save flag. The state is left as it is until both the item and the schemes are
 * present. An item with more than one variation and no available modifiers gets a portion header
 * and one checkable row per variation. Any other item gets its rows from the mapper's
 * modifierMapper. The total adds up each scheme row's getSum() and then adds a base price taken
 * from the selected or the first variation.
 */
package app.order.item.ui

import app.orders.model.ModifierScheme
import app.modifiers.mapping.ModifierItemMapper
import app.supplier.item.view.model.HeaderImageItem
import app.supplier.item.view.model.PortionHeaderItem
import app.supplier.item.view.model.SupplierItemSchemeState
import app.supplier.item.view.model.VariationItem
import app.menu.items.SpacingItem
import app.menu.items.SpacingParams
import com.selronix.model.CurrencyAmount
import com.selronix.model.CurrencyCode
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Item
import ua.obdavo.app.partner.domain.models.Variation
import androidx.annotation.DimenRes
import app.common.ResourceProvider

class ItemStateBuilder(
    private val viewModel: SupplierItemViewModel,
    private val item: Item?,
    private val modifierSchemes: List<ModifierScheme>?,
    private val selectedAttributes: SelectedAttributes,
) : (ViewState) -> ViewState {

    override fun invoke(state: ViewState): ViewState {
        var result = state
        if (item != null && modifierSchemes != null) {
            val mapper = viewModel.supplierItemsMapper
            // This is written onto the shared mapper before any rows are built, because the
            // spacing height, the divider colour and enableAnimation below all read
            // mapper.enabled, which copies the view model's isMultiSelect.
            mapper.enabled = viewModel.isMultiSelect

            val items = mutableListOf<com.xwray.groupie.Group>().apply {
                add(
                    HeaderImageItem(
                        headerUI = HeaderUI(item.image, item.title),
                        mainVariation = item.variations.firstOrNull()
                    )
                )

                add(
                    SpacingItem(
                        SpacingParams(
                            heightPxDimen = mapper.resourceProvider.getDimen(
                                if (mapper.enabled) R.dimen.margin_medium else R.dimen.margin_sub_large
                            )
                        )
                    )
                )

                // Example: two variations and no available modifiers give a portion header and two
                // variation rows, each followed by a divider. One variation, or any available
                // modifiers, gives the modifier rows instead.
                if (item.variations.size > 1 && item.hasAvailableModifiers.not()) {
                    add(PortionHeaderItem())
                    item.variations.forEach {
                        // isChecked marks the row whose id matches the selected variation. The
                        // second flag only says whether any variation is selected at all.
                        add(
                            VariationItem(
                                variation = it,
                                portionState = PortionStateUI(
                                    isChecked = selectedAttributes.selectedVariation?.id == it.id,
                                    selectedAttributes.selectedVariation != null
                                )
                            )
                        )
                        add(
                            SpacingItem(
                                SpacingParams(
                                    heightPxDimen = mapper.resourceProvider.getDimen(R.dimen.divider_size),
                                    colorRes = if (mapper.enabled) R.color.background else R.color.grayscale_5,
                                    leftIndentPxDimen = -1
                                )
                            )
                        )
                    }
                } else {
                    addAll(
                        mapper.modifierMapper(
                            input = ModifierItemMapper.Input(
                                modifierSchemes = modifierSchemes,
                                selectedModifiers = selectedAttributes.selectedModifiers,
                                enableAnimation = mapper.enabled
                            )
                        )
                    )
                }
            }

            // Rows with no sum are skipped, and with no scheme rows the sum starts at zero in XXX.
            // The base-price test below uses size != 1 rather than the size > 1 used for the rows,
            // so an item with no variations and no available modifiers takes the unknown-price
            // branch.
            val totalPrice = (
                items.filterIsInstance<SupplierItemSchemeState>()
                    .mapNotNull { state -> state.getSum() }
                    .reduceOrNull(CurrencyAmount::plus)
                    ?: CurrencyAmount.zero(CurrencyCode.XXX)
                )
                .plus(
                    if (item.hasAvailableModifiers.not() && item.variations.size != 1) {
                        // When a variation must be picked, the base price is that of the selected
                        // variation, or left unknown until one is picked.
                        selectedAttributes.selectedVariation?.price ?: CurrencyAmount.ZERO_UNKNOWN
                    } else {
                        // With available modifiers or exactly one variation, the base is the first
                        // variation's price, or zero in XXX when that price is null.
                        item.variations.first().price ?: CurrencyAmount.zero(CurrencyCode.XXX)
                    }
                )

            // Save is enabled only when every scheme row reports isValid(). With no scheme rows,
            // all() returns true.
            val saveEnabled = items
                .filterIsInstance<SupplierItemSchemeState>()
                .all { state -> state.isValid() }

            // This is reached only when both the item and the schemes are loaded. Otherwise the
            // incoming state, such as the loading state, is returned untouched.
            result = ViewState.Data(items, totalPrice, saveEnabled)
        }
        return result
    }
}

/** Spacing of heightPxDimen px (a divider when colorRes is given), indented by leftIndentPxDimen px. */
private fun SpacingParams(heightPxDimen: Int, colorRes: Int? = null, leftIndentPxDimen: Int? = null) =
    SpacingParams(height = heightPxDimen, marginStart = leftIndentPxDimen, colorRes = colorRes)

/**
 * Short alias for getDimensionSize, used by the spacing rows above.
 */
private fun ResourceProvider.getDimen(@DimenRes resourceId: Int) = getDimensionSize(resourceId)

/** The header row as the item configurator builds it. */
private fun HeaderImageItem(headerUI: HeaderUI, mainVariation: Variation?) =
    HeaderImageItem(item = headerUI, variation = mainVariation)
