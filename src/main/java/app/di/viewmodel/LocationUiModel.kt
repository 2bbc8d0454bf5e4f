/*
 * Holds one location row's display data: id, selection flag, title, address, optional supplier and
 * schedule states, and three order counts.
 */
package app.di.viewmodel

import ua.obdavo.app.partner.domain.models.ScheduleState
import ua.obdavo.app.partner.domain.models.SupplierStatus

data class LocationUiModel(
    val id: Long,
    val isSelected: Boolean,
    val title: String,
    val address: String,
    val supplierStatus: SupplierStatus?,
    val scheduleState: ScheduleState?,
    val ordersWaitingForAcceptance: Int,
    val ordersPreparing: Int,
    val ordersPrepared: Int,
)
