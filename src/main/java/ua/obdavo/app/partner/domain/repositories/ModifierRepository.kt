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
        status: ItemAvailability,
    ): Result<ModifierGroup>

    /**
     * getModifier sets the modifier's status and returns it; the nullable last id is sent as the
     * supplier_id.
     */
    suspend fun getModifier(
        id: Long,
        status: ItemAvailability,
        groupId: Long?,
    ): Result<Modifier>
}
