/*
 * Rebuilds the category rows of the attribute-selection state from the categories, the load state
 * of each category, and which categories are expanded. A collapsed category gets no children. An
 * expanded one gets children that depend on its load state: a retry error row when Empty, a
 * spinner while Loading, one option row with a price range per item when Loaded, and nothing when
 * Idle. Every click handler only forwards an event to the view model.
 */
package app.module

import app.category.fragment.CategoriesState as ItemsState
import app.menu.items.CategoryItem
import app.menu.items.ErrorItem
import app.menu.items.LoadingItem
import app.menu.items.OptionItem
import app.module.channel.FunctionItemIdCallback
import app.module.channel.FunctionModifierIdCallback
import app.module.channel.FunctionResultIdCallback
import com.selronix.model.CurrencyAmount
import com.xwray.groupie.Group
import com.selronix.model.CurrencyCode
import ua.obdavo.app.partner.domain.models.Category

class CategoryMenuReducer(
    private val viewModel: SelectAttributeViewModel,
    private val categories: List<Category>,
    private val itemsStates: Map<Long, ItemsState>,
    private val selectedOptions: Map<Long, Boolean>
) : (SelectAttributeState) -> SelectAttributeState {
    override fun invoke(state: SelectAttributeState): SelectAttributeState {
        return state.copy(
            items = categories.map { category ->
                val itemState = itemsStates[category.id] ?: ItemsState.Idle
                val isExpanded = selectedOptions[category.id] ?: false
                val onOptionItemClick: (Long) -> Unit = { viewModel.setEvent(SelectAttributeEvent.OptionItemClick(it)) }
                val onExpandClick: (Long) -> Unit = { viewModel.setEvent(SelectAttributeEvent.OnExpandClick(it)) }
                // currentState is read when retry is clicked, so the supplier id used is the one
                // current at click time, not at build time.
                val onRetryClick: (Long) -> Unit = {
                    viewModel.setEvent(SelectAttributeEvent.FetchSubItems(it, viewModel.currentState.supplierId))
                }
                val optionsUI: List<Group> = if (isExpanded) {
                    when (itemState) {
                        ItemsState.Empty -> listOf(ErrorItem(category.id).apply { setListener(FunctionResultIdCallback(onRetryClick)) })
                        ItemsState.Idle -> emptyList()
                        is ItemsState.Loaded -> itemState.items.map { item ->
                            val minPrice = item.variations.minByOrNull { it.price ?: CurrencyAmount.zero(CurrencyCode.XXX) }?.price
                                ?: CurrencyAmount.zero(CurrencyCode.XXX)
                            // A variation with a null price is ranked and reported as zero in XXX.
                            // An item with no variations gets zero for both ends.
                            val maxPrice = item.variations.maxByOrNull { it.price ?: CurrencyAmount.zero(CurrencyCode.XXX) }?.price
                                ?: CurrencyAmount.zero(CurrencyCode.XXX)
                            val id = item.id
                            val imageUrl = item.image.getBestFit(264, 264)
                            val title = item.title
                            // Amounts in different currencies only form a range when one of them is zero
                            require(minPrice.currency == maxPrice.currency || minPrice.isZero() || maxPrice.isZero()) {
                                "Can't compare amounts of different currencies. This: $minPrice, other: $maxPrice"
                            }
                            // Both ends come straight from min and max, so an item with one price
                            // gets a range whose start equals its end.
                            OptionItem(OptionsUI(id, title, imageUrl, CurrencyAmount.CurrencyRange(minPrice, maxPrice))).apply {
                                setListener(FunctionModifierIdCallback(onOptionItemClick))
                            }
                        }
                        ItemsState.Loading -> listOf(LoadingItem())
                    }
                } else {
                    emptyList()
                }
                // The category row carries its children already built, so a collapsed row simply
                // holds an empty list.
                CategoryItem(CategoryUI(category.id, category.title, isExpanded, optionsUI)).apply {
                    setListener(FunctionItemIdCallback(onExpandClick))
                }
            }
        )
    }
}
