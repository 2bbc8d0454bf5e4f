/*
 * Passes a group id, a status and an optional modifier id to the modifier repository, then loads
 * the parent group with draft entries removed.
 */
package app.partner.usecases

import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import app.orders.model.withoutStatuses
import com.core.result.Result
import ua.obdavo.app.partner.domain.repositories.ModifierRepository

class UpdateModifierStatusUseCase(
    private val modifiersRepository: ModifierRepository
) {

    suspend operator fun invoke(
        modifierGroupId: Long,
        parentId: Long,
        status: ItemAvailability,
        modifierId: Long?
    ): Result<ModifierGroup?> {
        // The parent group is loaded only after the first call succeeds, and that call's data is
        // discarded. Either failure is returned unchanged, and null group data gives
        // Success(null).
        return when (val result = modifiersRepository.getModifier(modifierGroupId, status, modifierId)) {
            is Result.Failure -> result
            is Result.Success -> when (val groupResult = modifiersRepository.getModifierGroup(parentId)) {
                is Result.Success -> Result.Success(groupResult.data?.withoutStatuses(setOf(ItemAvailability.DRAFT)))
                is Result.Failure -> groupResult
            }
        }
    }

}
