/*
 * Drives the item configuration screen. It loads an item and its modifier schemes in parallel,
 * tracks the chosen variation and the modifier counts, and rebuilds the view state whenever any of
 * these changes. handleEvent either starts the loads (Init), updates the selection held in
 * selectedAttributesState, or (Empty) turns the rows currently shown into an AttributeItem sent as
 * an OnResult effect. The three MutableStateFlows feed the combine in init, which hands them to
 * ItemStateBuilder. ItemStateBuilder in turn reads isMultiSelect and supplierItemsMapper back from
 * this view model. A failed load switches the state to Error and emits a ShowError effect.
 */
package app.order.item.ui

import app.base.mvi.MviViewModel
import app.orders.model.ItemAvailability
import app.orders.model.ModifierScheme
import app.partner.usecases.FoodUseCase
import app.partner.usecases.GetModifierSchemesUseCase
import app.modifiers.mapping.ModifierAdapterFactory
import app.modifiers.mapping.ModifierMapperPair
import app.supplier.item.view.model.ModifierMultipleChoiceItem
import app.supplier.item.view.model.ModifierSingleChoiceItem
import app.supplier.item.view.model.VariationItem
import com.selronix.model.CurrencyAmount
import com.selronix.model.CurrencyCode
import com.core.result.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.models.Item
import ua.obdavo.app.partner.domain.models.Modifier
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem
import ua.obdavo.app.partner.ui.home.order.edit.AttributeModifier

/**
 * supplierItemsMapper is public because ItemStateBuilder configures it and uses it.
 */
class SupplierItemViewModel(
    private val getItemOptionUseCase: FoodUseCase,
    private val getModifierSchemesUseCase: GetModifierSchemesUseCase,
    val supplierItemsMapper: ModifierAdapterFactory,
    private val attributeItemMapper: ModifierMapperPair,
) : MviViewModel<ModifierAction, ViewState, AttributeEvent>() {

    private val itemState = MutableStateFlow<Item?>(null)
    /**
     * Stays null after a failed first load, which keeps the Error state in place: the builder
     * doesn't replace the state while this is null.
     */
    private val modifierSchemesState = MutableStateFlow<List<ModifierScheme>?>(null)
    /**
     * selectedModifiers maps each modifier group id to a map of per-modifier counts.
     */
    private val selectedAttributesState = MutableStateFlow(
        SelectedAttributes(selectedVariation = null, selectedModifiers = emptyMap())
    )

    /**
     * Set from Init's useMobileDesign before the loads start, and read by ItemStateBuilder to set
     * mapper.enabled.
     */
    var isMultiSelect = true
        private set

    /**
     * Any emission from the three flows rebuilds the state. The first run, with the item and
     * schemes still null, leaves the initial state unchanged.
     */
    init {
        combine(
            itemState,
            modifierSchemesState,
            selectedAttributesState,
        ) { item, modifierSchemes, selectedAttributes ->
            setState(ItemStateBuilder(this@SupplierItemViewModel, item, modifierSchemes, selectedAttributes))
        }.launchIn(scope)
    }

    override fun createInitialState() = ViewState.Data()

    val currentState: ViewState get() = getState()

    /** Back to the shown content after a failed load (loading off). */
    fun resetState() = setState(ResetSelectionFlags)

    override fun handleEvent(event: ModifierAction) {
        when (event) {
            is ModifierAction.Init -> {
                onInitialized(event.optionId, event.useMobileDesign)
            }
            // Empty is the save trigger: the result is built from the rows currently shown.
            ModifierAction.Empty -> {
                onSaved()
            }
            is ModifierAction.AddModifierClicked -> {
                // Add and remove differ only in the increment flag; withClear applies the same way
                // to both.
                selectedAttributesState.value =
                    selectedAttributesState.value.copy(
                        selectedModifiers = updateModifierCount(
                            selectedModifiers = selectedAttributesState.value.selectedModifiers,
                            modifier = event.modifier,
                            modifierGroupId = event.modifierGroupId,
                            withClear = event.withClear,
                            increment = true
                        )
                    )
            }
            is ModifierAction.RemoveModifierClicked -> {
                selectedAttributesState.value =
                    selectedAttributesState.value.copy(
                        selectedModifiers = updateModifierCount(
                            selectedModifiers = selectedAttributesState.value.selectedModifiers,
                            modifier = event.modifier,
                            modifierGroupId = event.modifierGroupId,
                            withClear = event.withClear,
                            increment = false
                        )
                    )
            }
            is ModifierAction.VariationClicked -> {
                // Tapping a variation replaces the selected variation but keeps the modifier
                // counts.
                selectedAttributesState.value =
                    selectedAttributesState.value.copy(selectedVariation = event.variation)
            }
        }
    }

    private fun onInitialized(optionId: Long, isMultiSelect: Boolean) {
        // Set before the loads, so every state built from them sees the new value.
        this@SupplierItemViewModel.isMultiSelect = isMultiSelect
        setState(LoadingStateReducer)
        scope.launch {
            coroutineScope {
                // Both loads run concurrently. If either throws, coroutineScope cancels the other
                // and rethrows.
                awaitAll(
                    async { updateItem(optionId) },
                    async { updateModifierSchemes(optionId) },
                )
            }
        }.invokeOnCompletion { exception ->
            if (exception != null) {
                // Any abnormal completion resets the state, including cancellation of the scope.
                // Result.Failure values are handled inside the update functions instead.
                resetState()
            }
        }
    }

    private fun onSaved() {
        // If the state isn't Data (Error, for example), the row list is empty. In that case only a
        // first-variation result with no modifiers can be sent.
        val data = currentState as? ViewState.Data
        val item = itemState.value
        val items = data?.items ?: emptyList()

        // Items with modifiers or a single variation use their first variation, otherwise the checked one
        val selectedVariation = item
            ?.takeIf { it.hasAvailableModifiers || it.variations.size == 1 }
            ?.variations?.first()
            ?: items.filterIsInstance<VariationItem>().find { it.portionState.isChecked }?.variation

        // With no variation, such as a multi-variation item with no row checked, nothing is
        // emitted.
        if (selectedVariation != null) {
            // Counts come from the rows shown, not from selectedAttributesState. Multiple-choice
            // rows come first, then single-choice rows; rows with a count of 0 are dropped, and a
            // missing price becomes zero in XXX.
            val modifiers = items
                .filterIsInstance<ModifierMultipleChoiceItem>()
                .filter { it.modifierState.count > 0 }
                .map { modifierState ->
                    AttributeModifier(
                        id = null,
                        modifierId = modifierState.modifier.id,
                        price = modifierState.modifier.price
                            ?: CurrencyAmount.zero(CurrencyCode.XXX),
                        quantity = modifierState.modifierState.count,
                        quantityIncrementStep = 1,
                        optionName = modifierState.modifier.title,
                        units = modifierState.modifier.units,
                        available = false,
                    )
                } + items
                .filterIsInstance<ModifierSingleChoiceItem>()
                .filter { it.modifierState.count > 0 }
                .map { modifierState ->
                    AttributeModifier(
                        id = null,
                        modifierId = modifierState.modifier.id,
                        price = modifierState.modifier.price
                            ?: CurrencyAmount.zero(CurrencyCode.XXX),
                        quantity = modifierState.modifierState.count,
                        quantityIncrementStep = 1,
                        optionName = modifierState.modifier.title,
                        units = modifierState.modifier.units,
                        available = false,
                    )
                }

            // Always one unit of the selected variation. Its price defaults to zero in XXX, and
            // its title and units default to empty strings.
            val attributeItem = AttributeItem(
                id = null,
                menuItemId = selectedVariation.id,
                price = selectedVariation.price ?: CurrencyAmount.zero(CurrencyCode.XXX),
                quantity = 1,
                optionName = selectedVariation.title.orEmpty(),
                units = selectedVariation.units.orEmpty(),
                available = false,
                modifiers = modifiers
            )

            setEffect { AttributeEvent.OnResult(attributeItem) }
        }
    }

    internal suspend fun updateModifierSchemes(
        optionId: Long,
    ) {
        // Asks for the option's schemes together with a fixed set of three availability values.
        val result = getModifierSchemesUseCase(
            optionId,
            setOf(
                ItemAvailability.DRAFT,
                ItemAvailability.UNAVAILABLE,
                ItemAvailability.UNAVAILABLE_TILL_TOMORROW
            )
        )
        // Success only publishes the schemes; the combine in init does the rebuild.
        if (result is Result.Success) {
            modifierSchemesState.value = result.data
        }
        // Error is set before the ShowError effect is emitted.
        if (result is Result.Failure) {
            setState(SchemesLoadFailedReducer)
            setEffect(ErrorStateFactory(result.error))
        }
    }

    internal suspend fun updateItem(itemId: Long) {
        val result = getItemOptionUseCase(itemId)
        if (result is Result.Success) {
            val item = result.data
            itemState.value = item
            // An item without available modifiers gets its first variation preselected, which
            // checks that row and fixes the base price. itemState is set first, so one build may
            // run before the preselection arrives.
            if (!item.hasAvailableModifiers) {
                selectedAttributesState.value =
                    selectedAttributesState.value.copy(selectedVariation = item.variations.first())
            }
        }
        if (result is Result.Failure) {
            // Same failure path as the schemes load. If both loads fail, two ShowError effects are
            // emitted.
            setState(ItemLoadFailedReducer)
            setEffect(ErrorStateFactory(result.error))
        }
    }

    /**
     * Copies the outer map and the touched group instead of changing them, so the previous
     * selection value stays as it was.
     */
    private fun updateModifierCount(
        selectedModifiers: Map<Long, Map<Modifier, Int>>,
        modifier: Modifier,
        modifierGroupId: Long,
        withClear: Boolean,
        increment: Boolean
    ): Map<Long, Map<Modifier, Int>> {
        return selectedModifiers.toMutableMap().also { newSelectedModifiers ->
            newSelectedModifiers[modifierGroupId] =
                selectedModifiers.getOrDefault(modifierGroupId, emptyMap())
                    .toMutableMap()
                    .also { selectedModifierGroup ->
                        val current = selectedModifierGroup.getOrDefault(modifier, 0)
                        // The new count comes from the prior count before any clearing. With group
                        // {A:1}, adding B with withClear gives {B:1}, without it {A:1, B:1}, and
                        // adding A with withClear gives {A:2}.
                        val new = if (increment) current.inc() else current.dec()

                        if (withClear) {
                            selectedModifierGroup.clear()
                        }

                        // A count that drops to 0 stays in the group as an entry of 0.
                        selectedModifierGroup[modifier] = new
                    }
        }
    }

    /**
     * Both failure reducers ignore the incoming state and return Error.
     */
    private object SchemesLoadFailedReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState {
            return ViewState.Error
        }
    }

    private object ItemLoadFailedReducer : (ViewState) -> ViewState {
        override fun invoke(state: ViewState): ViewState {
            return ViewState.Error
        }
    }
}
