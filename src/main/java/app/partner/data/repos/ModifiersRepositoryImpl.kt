package app.partner.data.repos

import com.core.result.Result
import app.partner.json.PartnerService
import app.orders.model.ItemAvailability
import app.orders.model.ModifierGroup
import ua.obdavo.app.partner.domain.models.Modifier
import ua.obdavo.app.partner.domain.repositories.ModifierRepository
import app.session.state.SessionStorage

class ModifiersRepositoryImpl(
    private val api: PartnerService,
    private val sessionCache: SessionStorage,
) : ModifierRepository {

    /**
     * A null supplierId is passed to the API unchanged.
     */
    override suspend fun getModifiersGroup(supplierId: Long?): Result<List<ModifierGroup>> {
        val headers = sessionCache.preferences
        val response = api.getModifierGroups(
            headers = headers,
            supplierId = supplierId
        )
        return handleResult(
            when (response) {
                is Result.Success -> Result.Success(response.data.map { it.toDomain() })
                is Result.Failure -> response
            }
        )
    }

    override suspend fun getModifierGroup(groupId: Long): Result<ModifierGroup> {
        val headers = sessionCache.preferences
        val response = api.getModifierGroup(
            headers = headers,
            modifierGroupId = groupId
        )
        return handleResult(
            when (response) {
                is Result.Success -> Result.Success(response.data.toDomain())
                is Result.Failure -> response
            }
        )
    }

    override suspend fun updateModifiersGroupStatus(
        groupId: Long,
        availability: ItemAvailability
    ): Result<ModifierGroup> {
        val headers = sessionCache.preferences
        // Sends the availability's value field and returns the group that the server sends back
        // after the change.
        val response = api.updateModifiersGroup(
            headers = headers,
            modifierGroupId = groupId,
            availability = availability.value,
        )
        return handleResult(
            when (response) {
                is Result.Success -> Result.Success(response.data.toDomain())
                is Result.Failure -> response
            }
        )
    }

    /**
     * modifierGroupId may be null and is forwarded as given.
     */
    override suspend fun updateModifierStatus(
        modifierId: Long,
        availability: ItemAvailability,
        modifierGroupId: Long?,
    ): Result<Modifier> {
        val headers = sessionCache.preferences
        val response = api.updateModifier(
            headers = headers,
            modifierId = modifierId,
            availability = availability.value,
            modifierGroupId = modifierGroupId,
        )
        // Failures are returned as they came. Only a success body is mapped.
        return handleResult(
            when (response) {
                is Result.Success -> Result.Success(response.data.toDomain())
                is Result.Failure -> response
            }
        )
    }


}
