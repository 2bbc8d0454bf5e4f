/*
 * Sends a category's new availability to the food repository. On success, it returns the category
 * after applyStatus with a set holding only DRAFT, and failures pass through unchanged.
 */
package app.partner.usecases

import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.repositories.FoodRepository
import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Category

class UpdateCategoryStatusUseCase(private val foodRepository: FoodRepository) {

    suspend operator fun invoke(
        categoryId: Long,
        status: ItemAvailability,
    ): Result<Category> {
        return when (val result = foodRepository.updateCategoryStatus(categoryId, status)) {
            is Result.Success -> Result.Success(
                result.data.applyStatus(setOf(ItemAvailability.DRAFT))
            )
            is Result.Failure -> result
        }
    }
}
