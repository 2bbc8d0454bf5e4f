/*
 * Display data for one preparation-time slot.
 */
package app.partner.selectpreparationtime

data class TimeSlotUiModel(
    val value: Int,
    val isAverageTime: Boolean,
    val isSelected: Boolean,
)
