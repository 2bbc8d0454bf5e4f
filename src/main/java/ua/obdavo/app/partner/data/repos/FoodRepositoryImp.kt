/*
 * Implements FoodRepository on top of PartnerService. Each method calls one endpoint with the
 * session preferences, turns a Success payload into domain objects through toCategory, toItem or
 * an inline ModifierScheme build, and leaves a Failure as it is. adaptError is then applied to the
 * whole Result from the when expression, whether it succeeded or failed. Status updates send the
 * ItemAvailability's value and map the entity the server returns in the same way.
 */
package ua.obdavo.app.partner.data.repos

import com.core.result.Result
import app.orders.model.ItemAvailability
import app.orders.model.ModifierScheme
import app.partner.data.repos.adaptError
import app.partner.json.PartnerService
import app.session.state.SessionStorage
import ua.obdavo.app.partner.domain.repositories.FoodRepository

/**
 * Every call reads the session preferences at call time, so a changed session applies to the next
 * request. A Failure result passes through unchanged to adaptError.
 */
class FoodRepositoryImp(
    private val api: PartnerService,
    private val sessionCache: SessionStorage
) : FoodRepository {

    /**
     * restaurantId is passed straight to the service, null included. The list keeps the server's
     * order with one Category per element, and an empty list stays empty.
     */
    override suspend fun getCategories(restaurantId: Long?) = when (val result = api.getCategories(
        sessionCache.getPreferences(),
        restaurantId
    )) {
        is Result.Success -> Result.Success(result.data.map { category -> category.toCategory() })
        is Result.Failure -> result
    }.adaptError()

    override suspend fun getItems(restaurantId: Long?) = when (val result = api.getItems(
        sessionCache.getPreferences(),
        restaurantId
    )) {
        is Result.Success -> Result.Success(result.data.map { item -> item.toItem() })
        is Result.Failure -> result
    }.adaptError()

    override suspend fun getItem(id: Long) = when (val result = api.getItem(
        sessionCache.getPreferences(),
        id
    )) {
        is Result.Success -> Result.Success(result.data.toItem())
        is Result.Failure -> result
    }.adaptError()

    /**
     * Uses the same mapping as getItems, but the service query also carries menuCategoryId.
     * restaurantId is forwarded as given.
     */
    override suspend fun getItemsByCategory(menuCategoryId: Long, restaurantId: Long?) = when (val result = api.getCategoryItems(
        sessionCache.getPreferences(),
        menuCategoryId,
        restaurantId
    )) {
        is Result.Success -> Result.Success(result.data.map { item -> item.toItem() })
        is Result.Failure -> result
    }.adaptError()

    override suspend fun getCategory(menuCategoryId: Long) = when (val result = api.getCategory(
        sessionCache.getPreferences(),
        menuCategoryId
    )) {
        is Result.Success -> Result.Success(result.data.toCategory())
        is Result.Failure -> result
    }.adaptError()

    /**
     * Sends status.value as the named status argument and maps the category that comes back, so
     * the caller gets the server's state after the update.
     */
    override suspend fun updateCategoryStatus(menuCategoryId: Long, status: ItemAvailability) = when (val result = api.updateCategory(
        sessionCache.getPreferences(),
        menuCategoryId,
        status = status.value
    )) {
        is Result.Success -> Result.Success(result.data.toCategory())
        is Result.Failure -> result
    }.adaptError()

    override suspend fun updateItemStatus(id: Long, status: ItemAvailability) = when (val result = api.updateItem(
        sessionCache.getPreferences(),
        id,
        status = status.value
    )) {
        is Result.Success -> Result.Success(result.data.toItem())
        is Result.Failure -> result
    }.adaptError()

    override suspend fun getHistory(itemId: Long) = when (val result = api.getModifierSchemes(
        sessionCache.getPreferences(),
        itemId
    )) {
        is Result.Success -> Result.Success(result.data.map { scheme ->
            ModifierScheme(
                id = scheme.id,
                minAmount = scheme.minAmount,
                maxAmount = scheme.maxAmount,
                maxAmountPerModifier = scheme.maxAmountPerModifier ?: 0,
                useMinAmount = scheme.useMinAmount,
                useMaxAmount = scheme.useMaxAmount,
                modifierGroup = scheme.modifierGroup.toDomain()
            )
        })
        is Result.Failure -> result
    }.adaptError()
}
