package app.partner.usecases

import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import app.orders.model.withoutStatuses
import j0.g.c.c
import ua.obdavo.app.partner.domain.repositories.ModifierRepository

class UpdateModifierStatusUseCase(
    private val modifiersRepository: ModifierRepository
) {

    /**
     * Changes the modifier status, then reloads the parent group.
     */
    suspend operator fun invoke(
        modifierGroupId: Long,
        parentId: Long,
        status: ItemAvailability,
        modifierId: Long?
    ): c<ModifierGroup?> {
        // The group reload runs only if the first call succeeds; DRAFT items are removed, and the
        // result may be null.
        return when (val result = modifiersRepository.getModifier(modifierGroupId, status, modifierId)) {
            is c.b -> result
            is c.c -> when (val groupResult = modifiersRepository.getModifierGroup(parentId)) {
                is c.c -> c.c(groupResult.h.withoutStatuses(setOf(ItemAvailability.DRAFT)))
                is c.b -> groupResult
            }
        }
    }

}
