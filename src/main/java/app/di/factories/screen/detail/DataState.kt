/*
 * Load status of the location list: loading, loaded locations with schedules, or failed with a
 * no-internet flag.
 */
package app.di.factories.screen.detail

import app.orders.model.SupplierLocationWithSchedule

sealed class DataState {
    object Loading : DataState()
    data class Success(val locationsWithSchedule: List<SupplierLocationWithSchedule>) : DataState()
    data class DataNotLoaded(val isNoInternet: Boolean) : DataState()
}
