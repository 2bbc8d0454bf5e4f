/*
 * Changes a category's availability through the use case and brackets the call with status-dialog
 * effects: Back first, then Reload on success or Dismiss on failure.
 */
package app.category.fragment

import app.di.factories.profile.MenuEffect
import com.core.result.Result
import app.orders.model.ItemAvailability

suspend fun CategoriesViewModel.updateCategoryStatus(
    categoryId: Long,
    status: ItemAvailability,
) {
    setEffect { MenuEffect.Back }
    when (val result = updateCategoryStatusUseCase(categoryId, status)) {
        is Result.Success -> {
            val category = result.value
            // Copies the map before writing, so the previous value is left untouched. A null
            // category stores an empty Loaded list rather than removing the entry.
            itemsFlow.value = itemsFlow.value.toMutableMap().apply {
                this[categoryId] = CategoriesState.Loaded(
                    category?.items ?: emptyList()
                )
            }
            categoriesFlow.value = categoriesFlow.value
                .replaceCategory(categoryId, category)
            setEffect { MenuEffect.Reload }
        }

        is Result.Failure -> {
            handleSubItemsError(result.error)
            setEffect { MenuEffect.Dismiss }
        }
    }
}
