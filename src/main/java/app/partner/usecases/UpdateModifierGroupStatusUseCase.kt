/*
 * Sets a modifier group's availability status through the repository and returns the updated group
 * with DRAFT removed. A failure is returned unchanged.
 */
package app.partner.usecases

import com.core.result.Result
import com.core.result.Result.Failure
import com.core.result.Result.Success
import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import app.orders.model.withoutStatuses
import ua.obdavo.app.partner.domain.repositories.ModifierRepository

class UpdateModifierGroupStatusUseCase(
  private val modifiersRepository: ModifierRepository,
) {
  /**
   * Whatever withoutStatuses returns for the single group is wrapped in Success, including null,
   * instead of being filtered out.
   */
  suspend operator fun invoke(id: Long, status: ItemAvailability): Result<ModifierGroup?> = when (val result =
    modifiersRepository.updateModifierGroupStatus(groupId = id, status = status)) {
    is Failure -> result
    is Success -> Success(
      data = result.data
        .withoutStatuses(statuses = setOf(ItemAvailability.DRAFT)),
    )
  }
}
