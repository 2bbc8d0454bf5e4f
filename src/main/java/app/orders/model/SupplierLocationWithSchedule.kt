/*
 * Like SupplierLocation but keyed by supplierId, with no counters and a required Day for today's
 * schedule; status and schedule state stay nullable.
 */
package app.orders.model

import ua.obdavo.app.partner.domain.models.Day
import ua.obdavo.app.partner.domain.models.ScheduleState
import ua.obdavo.app.partner.domain.models.SupplierStatus

data class SupplierLocationWithSchedule(
    val supplierId: Long,
    val title: String,
    val description: String?,
    val address: String?,
    val supplierStatus: SupplierStatus?,
    val scheduleState: ScheduleState?,
    val todaySchedule: Day
)
