package app.partner.usecases

import com.core.result.Result
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.models.Category
import ua.obdavo.app.partner.domain.repositories.FoodRepository

/**
 * UseCase for updating item status and refreshing the category.
 * Transforms Result<Item> into Result<Category>.
 */
class UpdateItemStatusUseCase(
    private val foodRepository: FoodRepository
) {
    /**
     * Updates item status and returns the reloaded category.
     *
     * @param itemId The ID of the item to update
     * @param categoryId The category ID to reload after update
     * @param action The status action to apply
     * @return Result with updated Category or error
     */
    suspend operator fun invoke(
        itemId: Long,
        categoryId: Long,
        action: ItemAvailability
    ): Result<Category> {
        val updateResult = foodRepository.updateItemStatus(
            itemId = itemId,
            status = action
        )

        // The category is reloaded only after the item update succeeds; an update failure is
        // returned as is, and getCategory is not called.
        when (updateResult) {
            is Result.Failure -> return updateResult
            is Result.Success -> {
                val result = foodRepository.getCategory(categoryId)
                // The reloaded category loses its DRAFT items. A reload failure is
                // returned even though the item update already went through.
                return when (result) {
                    is Result.Success -> Result.Success(result.data.applyStatus(setOf(ItemAvailability.DRAFT)))
                    is Result.Failure -> result
                }
            }
        }
    }
}
