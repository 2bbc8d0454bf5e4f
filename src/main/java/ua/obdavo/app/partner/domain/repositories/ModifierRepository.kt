package ua.obdavo.app.partner.domain.repositories

import com.core.result.Result
import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import ua.obdavo.app.partner.domain.models.Modifier

interface ModifierRepository {

    suspend fun getModifierGroups(supplierId: Long?): Result<List<ModifierGroup>>

    suspend fun getModifierGroup(groupId: Long): Result<ModifierGroup>

    suspend fun updateModifierGroupStatus(
        groupId: Long,
        status: ItemAvailability?,
    ): Result<ModifierGroup>

    /**
     * getModifier takes a nullable status and a nullable groupId alongside the id, not just the
     * id.
     */
    suspend fun getModifier(
        id: Long,
        status: ItemAvailability?,
        groupId: Long?,
    ): Result<Modifier>
}
