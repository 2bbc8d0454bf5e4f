/*
 * Holds one location's identity, descriptive text, state, statistics, cutlery price and today's
 * schedule, and is read and written through MultiLocationJsonAdapter.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MultiLocation(
    val id: Long,
    val title: String,
    val description: String?,
    val address: String?,
    val status: SupplierStatus?,
    val scheduleState: ScheduleState?,
    val customUI: Boolean,
    val fetchItemsImmediately: Boolean?,
    val statistics: SupplierStatistics?,
    val cutleryPrice: Double?,
    val todaySchedule: Day,
)
