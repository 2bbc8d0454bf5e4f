/*
 * Describes one supplier location with nullable status and schedule state, plus three non-null Int
 * counters: waitingForAcceptance, preparing and prepared.
 */
package app.orders.model

import ua.obdavo.app.partner.domain.models.ScheduleState
import ua.obdavo.app.partner.domain.models.SupplierStatus

data class SupplierLocation(
    val id: Long,
    val title: String,
    val description: String?,
    val address: String?,
    val supplierStatus: SupplierStatus?,
    val scheduleState: ScheduleState?,
    val waitingForAcceptance: Int,
    val preparing: Int,
    val prepared: Int
)
