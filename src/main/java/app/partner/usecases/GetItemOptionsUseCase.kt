/*
 * Loads the items for a location from the food repository and narrows each one to the requested
 * availabilities; a failure passes through unchanged.
 */
package app.partner.usecases

import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.domain.repositories.FoodRepository
import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Item

class GetItemOptionsUseCase(private val foodRepository: FoodRepository) {

    suspend operator fun invoke(
        availabilities: Set<ItemAvailability>,
        locationId: Long?,
    ): Result<List<Item>> {
        // A null locationId goes to getItems as it is, and mapNotNull drops items whose filter
        // yields null.
        return when (val result = foodRepository.getItems(locationId)) {
            is Result.Success -> Result.Success(
                result.data.mapNotNull { it.filterByAvailability(availabilities) }
            )
            is Result.Failure -> result
        }
    }
}
