/*
 * Drives a partner's menu screen of categories and their items. In init, four state flows
 * (categories, each category's item loading state, each category's expansion, and edit mode) are
 * combined into the screen's menu rows and unavailable count, so any flow change rebuilds the
 * whole row list. Screen events either change those flows directly or launch use-case calls in
 * scope. Items load lazily when a category is first expanded, or for every category at once when
 * the category id is null. Failures surface as effects, and a 404 either navigates up or triggers
 * a refresh.
 */
package app.category.fragment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import com.core.result.Result
import app.session.ApiException
import ua.obdavo.app.partner.domain.models.Category
import app.orders.model.ItemAvailability
import app.partner.usecases.FetchItemsImmediatelyUseCase
import app.partner.usecases.GetCategoriesUseCase
import app.partner.usecases.GetItemOptionsByCategoryUseCase
import app.partner.usecases.GetItemOptionsUseCase
import app.partner.usecases.UpdateCategoryStatusUseCase
import app.partner.usecases.UpdateItemStatusUseCase
import app.di.factories.network.CategoryBundleWriter
import app.di.factories.network.SupplierAnalytics
import app.base.mvi.MviViewModel
import app.di.factories.profile.MenuEffect
import app.di.factories.profile.MenuEvent
import app.di.factories.profile.MenuItem2
import app.di.factories.profile.State as MenuState
import app.di.factories.profile.SubMenuItem

class CategoriesViewModel(
    val getCategoriesUseCase: GetCategoriesUseCase,
    private val getItemOptionsUseCase: GetItemOptionsUseCase,
    private val getItemOptionsByCategoryUseCase: GetItemOptionsByCategoryUseCase,
    val updateCategoryStatusUseCase: UpdateCategoryStatusUseCase,
    val updateItemStatusUseCase: UpdateItemStatusUseCase,
    val fetchItemsImmediatelyUseCase: FetchItemsImmediatelyUseCase,
    val supplierAnalytics: SupplierAnalytics,
) : MviViewModel<MenuEvent, MenuState, MenuEffect>() {

    val categoriesFlow = MutableStateFlow<List<Category>>(emptyList())
    /**
     * Keyed by category id. A category with no entry is treated as Idle and shows no sub-rows.
     */
    val itemsFlow = MutableStateFlow<Map<Long, CategoriesState>>(emptyMap()) // Категорія: стан її товарів
    /**
     * Holds only expansion states the user has set. A missing id falls back to a default that
     * depends on edit mode, as worked out in the combine block.
     */
    private val expandedIdsFlow = MutableStateFlow<Map<Long, Boolean>>(emptyMap())
    private val editModeFlow = MutableStateFlow(false)
    /**
     * Expansion map from before edit mode was entered. Leaving edit mode restores it, so edit mode
     * never overwrites the normal view's choices.
     */
    private var savedExpandedIds: Map<Long, Boolean> = emptyMap()


    init {
        // The edit-mode flag arrives here as withUnavailable. In edit mode, only categories and
        // items that are not fully available are listed.
        combine(categoriesFlow, itemsFlow, editModeFlow, expandedIdsFlow) { categories, itemsMap, withUnavailable, expandedIds ->
            val menuItems = categories.mapNotNull { category ->
                val expanded = expandedIds[category.id] ?: (withUnavailable && getState().withFetching)
                val state = itemsMap.getOrDefault(category.id, CategoriesState.Idle)
                // In edit mode, a category with 5 published and 5 available items is hidden
                // entirely.
                if (category.publishedItemsCount == category.availableItemsCount && withUnavailable) return@mapNotNull null
                MenuItem2(
                    id = category.id,
                    title = category.title,
                    status = category.status,
                    isExpanded = expanded,
                    availableCount = category.availableItemsCount,
                    totalCount = category.publishedItemsCount,
                    subItems = when (state) {
                        // Empty is set after a failed per-category fetch and renders a single
                        // error row for that category.
                        CategoriesState.Empty -> listOf(SubMenuItem.Error(category.id))
                        is CategoriesState.Loaded -> state.items.mapNotNull {
                            // In edit mode, AVAILABLE items are skipped, so only the remaining
                            // statuses are listed.
                            if (it.status == ItemAvailability.AVAILABLE && withUnavailable) return@mapNotNull null
                            SubMenuItem.Data(
                                id = it.id,
                                title = it.title,
                                status = it.status,
                                parentId = category.id,
                                imageUrl = it.image.getBestFit(264, 264),
                            )
                        }
                        CategoriesState.Idle -> emptyList()
                        CategoriesState.Loading -> listOf(SubMenuItem.Loading)
                    },
                )
            }
            // При зміні списку оновлюємо кількисть недоступних товарів/категорій
            setState {
                // Example: rows with 10 published / 7 available and 4 / 4 give 3. Hidden fully
                // available categories would add 0, so the count is the same in both modes.
                copy(
                    unavailableCount = menuItems.fold(0) { acc, item -> acc + (item.totalCount - item.availableCount) },
                    showUnavailable = withUnavailable,
                    menuItems = menuItems,
                )
            }
        }.launchIn(scope)
    }

    override fun createInitialState() = MenuState()

    override fun handleEvent(event: MenuEvent) {
        when (event) {
            is MenuEvent.Load -> {
                // При повторному нажатнні Edit - підгружаємо збережені розкриті категорії
                val editMode = !editModeFlow.value
                // Entering edit mode clears explicit expansion so every category uses the
                // edit-mode default.
                if (editMode) {
                    savedExpandedIds = expandedIdsFlow.value
                    expandedIdsFlow.value = emptyMap()
                } else {
                    expandedIdsFlow.value = savedExpandedIds
                }

                editModeFlow.value = editMode
            }
            is MenuEvent.ExpandClick -> {
                supplierAnalytics.sendEvent("partnerapp_click_restaurant_category", CategoryBundleWriter(event.itemId))
                val editMode = editModeFlow.value
                // Uses the same fallback as the combine block, so the toggle flips what the user
                // actually sees.
                val expanded = if (editMode) {
                    expandedIdsFlow.value[event.itemId] ?: getState().withFetching
                } else {
                    expandedIdsFlow.value[event.itemId] ?: false
                }
                // Товари підвантажуються при розкритті категорії, якщо їх ще не завантажено
                val shouldFetchData = !expanded && itemsFlow.value[event.itemId] !is CategoriesState.Loaded
                // Only Loaded suppresses the fetch, so a category left Empty by a failed load
                // retries each time it is expanded.
                if (shouldFetchData) {
                    setEvent(
                        MenuEvent.FetchSubItems(
                            event.itemId,
                            null,
                        ),
                    )
                }
                // A new map is assigned rather than mutating the current one, because the
                // StateFlow only emits when its value changes.
                val new = expandedIdsFlow.value.toMutableMap()
                new[event.itemId] = !expanded
                expandedIdsFlow.value = new
            }
            is MenuEvent.Refresh -> {
                setState { copy(isLoading = true) }
                scope.launch {
                    CategoriesRefresh(this@CategoriesViewModel, event.supplierId)()
                }.invokeOnCompletion {
                    setState { copy(isLoading = false) }
                }
            }
            is MenuEvent.FetchSubItems -> {
                val categoryId = event.itemId
                if (categoryId == null) {
                    // Якшо id категорії = null - підгружаємо всі відсутні товари
                    scope.launch {
                        val result = getItemOptionsUseCase(setOf(ItemAvailability.DRAFT), event.supplierId)
                        if (result is Result.Success) {
                            // Items with a null categoryId are dropped. Categories absent from the
                            // result keep their previous state instead of being cleared.
                            val itemsMap = result.data
                                .groupBy { it.categoryId }
                                .toMutableMap()

                            val newItems = itemsFlow.value.toMutableMap()
                            itemsMap.forEach { entry ->
                                entry.key?.let {
                                    newItems[it] = CategoriesState.Loaded(entry.value)
                                }
                            }
                            itemsFlow.value = newItems
                        }
                        if (result is Result.Failure) {
                            handleError(result.error)
                        }
                    }
                } else {
                    // Підгрузка данних в категорію
                    scope.launch {
                        // Set before the call so the category shows a loading row while the
                        // request runs.
                        putItemsState(categoryId, CategoriesState.Loading)
                        val result = getItemOptionsByCategoryUseCase(
                            categoryId = categoryId,
                            locationId = getState().supplierId,
                            availabilities = setOf(ItemAvailability.DRAFT),
                        )
                        if (result is Result.Success) {
                            putItemsState(categoryId, CategoriesState.Loaded(result.data))
                        }
                        if (result is Result.Failure) {
                            handleSubItemsError(result.error)
                            putItemsState(categoryId, CategoriesState.Empty)
                        }
                    }
                }
            }
            is MenuEvent.UpdateItemStatus -> {
                scope.launch {
                    updateCategoryStatus(event.itemId, event.status)
                }
            }
            is MenuEvent.UpdateSubItemStatus -> {
                scope.launch {
                    updateItemStatus(event.itemId, event.subItemId, event.status)
                }
            }
        }
    }

    /**
     * Copies the map and reassigns it so collectors of itemsFlow are notified. Writing the same
     * state as before causes no new emission.
     */
    private fun putItemsState(categoryId: Long, state: CategoriesState) {
        val map = itemsFlow.value.toMutableMap()
        map[categoryId] = state
        itemsFlow.value = map
    }

    fun handleError(e: Throwable) {
        // A 404 from the API is treated as a supplier that doesn't fit this screen and leads to
        // navigating back. Every other error is shown.
        if (e is ApiException && e.code == 404) {
            setEffect { MenuEffect.NavigateUp(isWrongSupplier = true) }
        } else {
            setEffect { MenuEffect.ShowError(e) }
        }
    }

    fun handleSubItemsError(e: Throwable) {
        if (e is ApiException && e.code == 404) {
            // A 404 on one category's items triggers a full refresh, using -1 when the state has
            // no supplier id.
            setEvent(MenuEvent.Refresh(getState().supplierId ?: -1L))
        } else {
            setEffect { MenuEffect.ShowError(e) }
        }
    }

    /**
     * The category whose id matches is replaced by the given one, or removed when that is null.
     * All other categories keep their order.
     */
    private fun replaceCategory(categories: List<Category>, id: Long, category: Category?): List<Category> =
        categories.mapNotNull { if (id == it.id) category else it }

    /** [replaceCategory] in the form the status changes call it. */
    @JvmName("replaceCategoryIn")
    fun List<Category>.replaceCategory(id: Long, category: Category?): List<Category> = replaceCategory(this, id, category)
}
