/*
 * Loads one category's items for a location from the food repository and keeps only what matches
 * the requested availabilities; a failed load is returned unchanged.
 */
package app.partner.usecases

import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.repositories.FoodRepository
import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Item

class GetItemOptionsByCategoryUseCase(private val foodRepository: FoodRepository) {

    suspend operator fun invoke(
        categoryId: Long,
        locationId: Long?,
        availabilities: Set<ItemAvailability>,
    ): Result<List<Item>> {
        // Items for which filterByAvailability yields null are dropped by mapNotNull, so the list
        // can come back empty.
        return when (val result = foodRepository.getItemsByCategory(categoryId, locationId)) {
            is Result.Success -> Result.Success(
                result.data.mapNotNull { it.filterByAvailability(availabilities) }
            )
            is Result.Failure -> result
        }
    }
}
