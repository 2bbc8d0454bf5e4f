/*
 * Drives a screen for picking an option item from categories for one supplier, limited to three
 * item availability states. Categories, per-category item load states and per-category expanded
 * flags live in three state flows; init combines them so that a change to any one rebuilds screen
 * state through CategoryMenuReducer. The Init event has to come first, because it stores the
 * supplier id that later per-category fetches read from the current state. Expanding a category
 * whose items are not loaded starts a fetch, and clicking an item emits an effect that opens its
 * selection.
 */
package app.module

import app.base.mvi.MviViewModel
import com.core.result.Result
import app.category.fragment.CategoriesState
import app.module.channel.OptionItemMapperHolder
import app.orders.model.ItemAvailability
import app.partner.usecases.FetchItemsImmediatelyUseCase
import app.partner.usecases.GetCategoriesUseCase
import app.partner.usecases.GetItemOptionsByCategoryUseCase
import app.partner.usecases.GetItemOptionsUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.models.Category

class SelectAttributeViewModel(
    private val getItemOptionsUseCase: GetItemOptionsUseCase,
    private val getItemOptionsByCategoryUseCase: GetItemOptionsByCategoryUseCase,
    private val categoryMapper: OptionItemMapperHolder,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val fetchItemsImmediatelyUseCase: FetchItemsImmediatelyUseCase
): MviViewModel<SelectAttributeEvent, SelectAttributeState, MenuEvent>() {

    private val categories = MutableStateFlow<List<Category>>(emptyList())
    /**
     * Each update swaps in a fresh copy of the map, so the state flow sees a new value and emits
     * it.
     */
    private val items = MutableStateFlow<Map<Long, CategoriesState>>(emptyMap())
    private val expandedIds = MutableStateFlow<Map<Long, Boolean>>(emptyMap())

    init {
        // All three flows start with a value, so the reducer runs once at startup with empty data
        // and again after every later change.
        combine(
            categories,
            items,
            expandedIds
        ) { categories, itemMap, expandedMap ->
            setState(CategoryMenuReducer(this@SelectAttributeViewModel, categories, itemMap, expandedMap))
        }.launchIn(scope)
    }

    override fun createInitialState(): SelectAttributeState =  SelectAttributeState()

    val currentState: SelectAttributeState get() = getState()

    override fun handleEvent(event: SelectAttributeEvent) {
        when (event) {
            is SelectAttributeEvent.FetchSubItems -> {
                // A null category means a bulk load of every item for the supplier. This branch
                // takes the supplier from the event, while the per-category branch reads it from
                // the current state.
                if (event.categoryId == null) {
                    scope.launch {
                        val result = getItemOptionsUseCase(
                            setOf(
                                ItemAvailability.UNAVAILABLE,
                                ItemAvailability.DRAFT,
                                ItemAvailability.UNAVAILABLE_TILL_TOMORROW
                            ),
                            event.supplierId
                        )
                        if (result is Result.Success) {
                            // Items are grouped by category id. For example, items in categories
                            // 3, 3 and 7 plus one with no category give entries 3→two items and
                            // 7→one item. The item with no category is dropped at the null check
                            // below.
                            val optionList = result.value
                                .groupBy { it.categoryId }

                            // Only categories present in the result are overwritten. Any other
                            // category keeps its Loading, Empty or Loaded state.
                            items.value = items.value.toMutableMap()
                                .apply {
                                    optionList.forEach {
                                        if (it.key != null) {
                                            put(it.key!!, CategoriesState.Loaded(it.value))
                                        }
                                    }
                                }
                        }
                        if (result is Result.Failure) {
                            setEffect {
                                MenuEvent.ErrorEvent(result.error)
                            }
                        }
                    }

                } else {
                    scope.launch {
                        // Loading is stored before the request. A failure then becomes Empty
                        // rather than an error effect, unlike the bulk branch.
                        putItem(event.categoryId, CategoriesState.Loading)
                        val result = getItemOptionsByCategoryUseCase(
                            categoryId = event.categoryId,
                            locationId = currentState.supplierId,
                            availabilities = setOf(
                                ItemAvailability.UNAVAILABLE,
                                ItemAvailability.DRAFT,
                                ItemAvailability.UNAVAILABLE_TILL_TOMORROW
                            )
                        )
                        if (result is Result.Success) {
                            putItem(event.categoryId, CategoriesState.Loaded(result.value))
                        }
                        if (result is Result.Failure) {
                            putItem(event.categoryId, CategoriesState.Empty)
                        }
                    }
                }
            }

            is SelectAttributeEvent.Init -> {
                val supplierId = event.supplierId
                setState {
                    copy(
                        sum = event.sum,
                        maxSum = event.maxSum,
                        isLoading = true
                    )
                }
                // The job loads categories asynchronously. Screen totals and the loading flag are
                // set beforehand, outside the job.
                val job = scope.launch {
                    // -1 stands for "no supplier"
                    val realSupplierId = supplierId.takeIf { it != -1L }
                    setState {
                        copy(supplierId = realSupplierId)
                    }
                    // When the use case allows it, a bulk item fetch is dispatched before the
                    // categories are requested.
                    if (fetchItemsImmediatelyUseCase(realSupplierId)) {
                        setEvent(SelectAttributeEvent.FetchSubItems(null, realSupplierId))
                    }

                    val result = getCategoriesUseCase(
                        setOf(
                            ItemAvailability.UNAVAILABLE,
                            ItemAvailability.DRAFT,
                            ItemAvailability.UNAVAILABLE_TILL_TOMORROW
                        ),
                        realSupplierId
                    )
                    if (result is Result.Success) {
                        categories.value = result.value
                    }
                    if (result is Result.Failure) {
                        setEffect {
                            MenuEvent.ErrorEvent(result.error)
                        }
                    }
                }
                // This runs however the job ends, whether it completes, fails or is cancelled, so
                // isLoading is always cleared.
                job.invokeOnCompletion {
                    setState {
                        copy(isLoading = false)
                    }
                }
            }


            is SelectAttributeEvent.OnExpandClick -> {
                toggleExpanded(event.categoryId)
            }

            is SelectAttributeEvent.OptionItemClick -> {
                val optionItemId = event.optionItemId
                setEffect { MenuEvent.OpenFoodSelectionEvent(optionItemId) }
            }
        }
    }

    private fun putItem(categoryId: Long, event: CategoriesState) {
        items.value = items.value.toMutableMap()
            .apply {
                put(categoryId, event)
            }
    }

    private fun toggleExpanded(categoryId: Long) {
        // A category with no entry counts as collapsed.
        val isExpanded = expandedIds.value.getOrDefault(categoryId, false)
        // A fetch starts only when opening a category whose items are not Loaded, so Loading,
        // Empty or missing states trigger a request, and collapsing never does. For example,
        // category 5 is collapsed and Empty: a click fetches it and marks it expanded.
        if (items.value[categoryId] !is CategoriesState.Loaded && !isExpanded) {
            setEvent(SelectAttributeEvent.FetchSubItems(categoryId, currentState.supplierId))
        }

        // The flag is flipped from the value read above, regardless of whether a fetch was
        // dispatched.
        expandedIds.value = expandedIds.value
            .toMutableMap()
            .apply {
                put(categoryId, !isExpanded)
            }
    }
}
