/*
 * Fetches a supplier's modifier groups and removes the given availability statuses from each one.
 * A repository failure is returned unchanged.
 */
package app.partner.usecases

import com.core.result.Result
import com.core.result.Result.Failure
import com.core.result.Result.Success
import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import app.orders.model.withoutStatuses
import ua.obdavo.app.partner.domain.repositories.ModifierRepository

class GetModifierGroupsUseCase(
  private val modifiersRepository: ModifierRepository,
) {
  suspend operator fun invoke(statuses: Set<ItemAvailability>, supplierId: Long?): Result<List<ModifierGroup>> = when (val result =
    modifiersRepository.getModifierGroups(supplierId = supplierId)) {
    is Failure -> result
    is Success -> Success(
      data = result.value.mapNotNull {
        // Because of mapNotNull, a group is dropped whenever withoutStatuses returns null for it,
        // so the list can be shorter than the repository's.
        it.withoutStatuses(statuses = statuses)
      },
    )
  }
}
