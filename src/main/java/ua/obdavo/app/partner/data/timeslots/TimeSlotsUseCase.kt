package ua.obdavo.app.partner.data.timeslots

import app.partner.usecases.ItemCountOptions

/** The preparation times offered as slots, in minutes (ascending). */
object TimeSlotsUseCase {
    val DEFAULT_TIME_SLOTS: List<Int> = ItemCountOptions.options
}
