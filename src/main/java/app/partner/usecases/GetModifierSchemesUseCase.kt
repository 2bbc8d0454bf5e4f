/*
 * Loads modifier schemes for an id and removes the given availability statuses from each scheme's
 * modifier group.
 */
package app.partner.usecases

import app.orders.model.ItemAvailability
import app.orders.model.ModifierScheme
import app.orders.model.withoutStatuses
import com.core.result.Result
import ua.obdavo.app.partner.domain.repositories.FoodRepository

class GetModifierSchemesUseCase(
    private val foodRepository: FoodRepository
) {
    /**
     * Each scheme is rebuilt with its other fields copied and the filtered group swapped in.
     * mapNotNull drops any scheme whose filtered group is null, so three loaded schemes with one
     * null group give two.
     */
    suspend operator fun invoke(
        id: Long,
        filteredStatuses: Set<ItemAvailability>
    ): Result<List<ModifierScheme>> {
        // Result.Success carries the loaded value in data; Result.Failure is passed back unchanged
        return when (val result = foodRepository.getHistory(id)) {
            is Result.Success -> Result.Success(result.data.mapNotNull { scheme ->
                scheme
                    .modifierGroup
                    .withoutStatuses(filteredStatuses)
                    ?.let { ModifierScheme(scheme.id, scheme.minAmount, scheme.maxAmount, scheme.maxAmountPerModifier,
                        scheme.useMinAmount, scheme.useMaxAmount, it) }
            })
            is Result.Failure -> result
        }
    }
}
