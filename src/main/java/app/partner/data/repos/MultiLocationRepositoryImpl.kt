/*
 * Serves a partner's locations, menu counts, order counts and profile by combining a local
 * location store, a session store and network calls. The selected location ids and the location
 * list are read from and written to the location store, and the list comes from the network only
 * when forced or when the stored one is null or empty. Menu counts and order counts are fetched
 * from the network on every call and mapped from response types into domain models. The partner
 * profile is read from the session store first, and it is fetched and stored only when absent.
 * Each network call receives the session preferences, and each network-derived result passes
 * through adaptError before it is returned.
 */
package app.partner.data.repos

import app.orders.model.OrdersCount
import app.orders.model.Partner
import app.orders.model.SupplierMenus
import app.orders.model.SupplierMenusItems
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import app.partner.json.PartnerService
import app.session.state.LocationRepository
import app.session.state.SessionStorage
import com.core.result.Result
import kotlinx.coroutines.flow.Flow
import ua.obdavo.app.partner.domain.models.MultiLocation
import ua.obdavo.app.partner.domain.models.Role
import ua.obdavo.app.partner.domain.models.ScheduleState
import ua.obdavo.app.partner.domain.models.SupplierStatistics
import ua.obdavo.app.partner.domain.models.SupplierStatus

/**
 * Class for getting information about the partner that is using the app
 * */
internal class MultiLocationRepositoryImpl(
    private val api: PartnerService,
    private val sessionCache: SessionStorage,
    private val multiLocationCache: LocationRepository,
) : MultiLocationRepository {

    /**
     * The ids go to the same location store that getActiveLocations and observeActiveLocations
     * read, so those two methods read back the set written here.
     */
    override suspend fun setActiveLocations(locationIds: Set<Long>) {
        multiLocationCache.saveSelectedLocationIds(locationIds)
    }

    override fun observeLocations(): Flow<List<MultiLocation>> {
        return multiLocationCache.observeLocations()
    }

    override suspend fun getActiveLocations(): Set<Long> =
        multiLocationCache.getSelectedLocationIds()

    /**
     * Returns list of [MultiLocation] for current session
     *
     * @param forceRefresh whether to use network request instead of cache
     * */
    override suspend fun getLocations(forceRefresh: Boolean): Result<List<MultiLocation>> {
        // With forceRefresh false, a null or empty cached list still falls through to the network,
        // so an empty cache never counts as an answer. For example, a stored list of 0 locations
        // leads to a getSuppliers call.
        if (!forceRefresh) {
            val cached = multiLocationCache.getLocations()
            if (!cached.isNullOrEmpty()) {
                return Result.Success(cached)
            }
        }
        // This is reached when forceRefresh is true or the cache has nothing. Unlike the cached
        // branch, this path goes through adaptError.
        return getMultiLocationsFromApi()
    }

    override fun observeActiveLocations(): Flow<Set<Long>> = multiLocationCache.observeSelectedLocationIds()

    /**
     * Returns list of [SupplierMenus] loaded from the API
     * */
    override suspend fun getLocationsWithSchedule(): Result<List<SupplierMenus>> {
        // A Result.Failure response is passed through as is; only Result.Success payloads are mapped.
        val result: Result<List<SupplierMenus>> =
            when (val suppliersResponse = api.getSupplierMenuCounts(sessionCache.getPreferences())) {
                is Result.Success -> Result.Success(
                    suppliersResponse.data.map { supplier ->
                        SupplierMenus(
                            supplierId = supplier.supplierId,
                            items = supplier.run {
                                // Items and modifiers are each split into an available and an
                                // unavailable count passed by position. Swapping the two arguments
                                // would silently swap the counts rather than fail.
                                SupplierMenusItems(
                                    availableItemsCount,
                                    unavailableItemsCount
                                )
                            },
                            modifiers = supplier.run {
                                SupplierMenusItems(
                                    availableModifiersCount,
                                    unavailableModifiersCount
                                )
                            }
                        )
                    }
                )
                is Result.Failure -> suppliersResponse
            }
        return result.adaptError()
    }

    /**
     * Returns orders counts from the API, keyed as in the response
     * */
    override suspend fun getLocationsWithOrdersCounts(): Result<Map<String, OrdersCount>> {
        // The response map keeps its keys unchanged, and only each value is rebuilt as an
        // OrdersCount. An empty response map gives an empty successful map.
        val result: Result<Map<String, OrdersCount>> =
            when (val response = api.getOrdersCounts(sessionCache.getPreferences())) {
                is Result.Success -> Result.Success(
                    response.data.mapValues { (_, value) ->
                        value.run {
                            // The five counts are passed by position, so they must stay in the
                            // order OrdersCount declares its parameters.
                            OrdersCount(
                                completed,
                                rejected,
                                waitingForAcceptance,
                                preparing,
                                prepared
                            )
                        }
                    }
                )
                is Result.Failure -> response
            }
        return result.adaptError()
    }

    override suspend fun getLocationStats(): Result<Partner> {
        // A cached partner skips both the network call and adaptError. Nothing in this class
        // clears it, so it stays until the session store drops it.
        val currentPartnerFromCache = sessionCache.currentPartner
        if (currentPartnerFromCache != null) {
            return Result.Success(currentPartnerFromCache)
        }
        val result: Result<Partner> =
            when (val response = api.getCurrentPartner(sessionCache.getPreferences())) {
                is Result.Success -> Result.Success(
                    response.data.run {
                        // Each role is copied as an id and name pair in response order. An empty
                        // roles list yields a partner with no roles.
                        Partner(
                            id,
                            roles.map { Role(it.id, it.name) },
                            firstName,
                            phone,
                            email,
                        )
                    }
                )
                is Result.Failure -> response
            }
        // Only a Result.Success result is stored, so a Result.Failure response leaves the cache empty and the next call
        // asks the API again.
        if (result is Result.Success) {
            sessionCache.setCurrentPartner(result.data)
        }
        return result.adaptError()
    }

    //MARK: - Private

    private suspend fun getMultiLocationsFromApi(): Result<List<MultiLocation>> {
        val result: Result<List<MultiLocation>> =
            when (val supplierResponses = api.getSuppliers(sessionCache.getPreferences())) {
                is Result.Success -> Result.Success(
                    supplierResponses.data.map { supplierResponse ->
                        supplierResponse.run {
                            // Status is found by comparing its raw value with each SupplierStatus
                            // entry's value. A value that matches no entry becomes null rather
                            // than an error, while scheduleState is converted by
                            // ScheduleState.fromValue.
                            MultiLocation(
                                supplierResponse.id,
                                title,
                                description,
                                address,
                                SupplierStatus.values()
                                    .firstOrNull { it.value == status },
                                ScheduleState.fromValue(scheduleState),
                                customUI,
                                fetchItemsImmediately,
                                statistics?.let {
                                    // Statistics stay null when the response has none, and
                                    // averageCookingTime is the only field carried over.
                                    SupplierStatistics(averageCookingTime = it.averageCookingTime)
                                },
                                cutleryPrice,
                                u.a.a.a.v0.m.i1.c.l2(todaySchedule)
                            )
                        }
                    }
                )
                is Result.Failure -> supplierResponses
            }
        // The locations are saved before conversion, and only for a Result.Success result; a Result.Failure response
        // leaves the previously cached list untouched.
        return result
            .also { loaded ->
                if (loaded is Result.Success) {
                    // This write is what later getLocations calls without forceRefresh read back,
                    // and it also feeds observeLocations through the same store.
                    multiLocationCache.saveLocations(loaded.data)
                }
            }
            .adaptError()
    }
}
