/*
 * Schedule loading is either in progress, loaded with a possibly null schedule, or not loaded.
 */
package app.di.factories.payment

import ua.obdavo.app.partner.domain.models.Schedule

sealed class ScheduleLoadState {
    object Loading : ScheduleLoadState()
    data class Success(val schedule: Schedule?) : ScheduleLoadState()
    data class DataNotLoaded(val isNoInternet: Boolean) : ScheduleLoadState()
}
