/*
 * Logs an analytics click, then changes one item's availability through the use case. Back is sent
 * before the call, and Reload or Dismiss after it.
 */
package app.category.fragment

import app.di.factories.profile.MenuEffect
import com.core.result.Result
import app.di.factories.network.ItemStatusBundleWriter
import app.orders.model.ItemAvailability

suspend fun CategoriesViewModel.updateItemStatus(
    categoryId: Long,
    itemId: Long,
    status: ItemAvailability,
) {
    supplierAnalytics.sendEvent(
        "partnerapp_click_item_status",
        ItemStatusBundleWriter(categoryId, itemId, status.value)
    )
    setEffect { MenuEffect.Back }

    // The use case takes itemId before categoryId, which is the reverse of this function's
    // parameter order.
    when (val result = updateItemStatusUseCase(itemId, categoryId, status)) {
        is Result.Success -> {
            val category = result.value
            // On success, the returned category refreshes both the items map and the category
            // list. A null category stores an empty Loaded entry.
            itemsFlow.value = itemsFlow.value.toMutableMap().apply {
                this[categoryId] = CategoriesState.Loaded(
                    category?.items ?: emptyList()
                )
            }
            categoriesFlow.value = categoriesFlow.value
                .replaceCategory(categoryId, category)
            setEffect { MenuEffect.Reload }
            Result.Success(Unit)
        }

        is Result.Failure -> {
            handleSubItemsError(result.error)
            setEffect { MenuEffect.Dismiss }
        }
    }
}
