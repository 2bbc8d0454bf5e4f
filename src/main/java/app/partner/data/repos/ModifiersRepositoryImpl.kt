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
     * A null supplierId is passed to the API as it is. The list is mapped element by element, so
     * an empty response gives an empty list.
     */
    override suspend fun getModifierGroups(supplierId: Long?): Result<List<ModifierGroup>> {
        val headers = sessionCache.getPreferences()
        val response = api.getModifierGroups(
            headers = headers,
            supplierId = supplierId
        )
        // The parentheses let adaptError apply to both branches, including failures that come
        // straight from the API.
        return (
            when (response) {
                is Result.Success -> Result.Success(response.data.map { it.toDomain() })
                is Result.Failure -> response
            }
        ).adaptError()
    }

    override suspend fun getModifierGroup(groupId: Long): Result<ModifierGroup> {
        val headers = sessionCache.getPreferences()
        val response = api.getModifierGroup(
            headers = headers,
            id = groupId
        )
        return (
            when (response) {
                is Result.Success -> Result.Success(response.data.toDomain())
                is Result.Failure -> response
            }
        ).adaptError()
    }

    /**
     * Sends availability.value as the status and returns the group as the server reports it after
     * the change.
     */
    override suspend fun updateModifierGroupStatus(
        groupId: Long,
        availability: ItemAvailability
    ): Result<ModifierGroup> {
        val headers = sessionCache.getPreferences()
        val response = api.updateModifierGroup(
            headers = headers,
            modifierGroupId = groupId,
            status = availability.value,
        )
        return (
            when (response) {
                is Result.Success -> Result.Success(response.data.toDomain())
                is Result.Failure -> response
            }
        ).adaptError()
    }

    /**
     * modifierGroupId may be null and is forwarded as given, as the supplier_id.
     */
    override suspend fun getModifier(
        modifierId: Long,
        availability: ItemAvailability,
        modifierGroupId: Long?,
    ): Result<Modifier> {
        val headers = sessionCache.getPreferences()
        // The request sent is updateModifier, carrying the new availability status, and the
        // returned Modifier is mapped from that update's response.
        val response = api.updateModifier(
            headers = headers,
            id = modifierId,
            status = availability.value,
            supplierId = modifierGroupId,
        )
        return (
            when (response) {
                is Result.Success -> Result.Success(response.data.toDomain())
                is Result.Failure -> response
            }
        ).adaptError()
    }


}
