/*
 * Starts two loads at once in the view model's scope, a forced refresh of locations and the
 * locations with schedules, and suspends until both finish. A failed result from either one posts
 * an error effect.
 */
package app.di.factories.profile.wallet

import app.orders.model.SupplierMenus
import com.core.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun MultiLocationMenuViewModel.loadMenus(viewModelScope: CoroutineScope) {
    listOf(
        viewModelScope.async {
            updateLocationsUseCase.repository.getLocations(forceRefresh = true).also {
                if (it is Result.Failure) setEffect(ErrorStateFactory(it.error))
            }
        },
        viewModelScope.async {
            getSupplierMenusUseCase.multiLocationRepository.getLocationsWithSchedule().also {
                // Only the schedule call writes locationsState; a successful location refresh
                // stores nothing here.
                if (it is Result.Success<List<SupplierMenus>>) locationsState.value = it.value
                if (it is Result.Failure) setEffect(ErrorStateFactory(it.error))
            }
        }
    ).awaitAll()
}
