package app.di.factories.screen.detail

import java.time.DayOfWeek
import java.time.LocalDate
import ua.obdavo.app.partner.domain.models.Day
import ua.obdavo.app.partner.domain.models.Schedule

/** Today's day of the weekly schedule (the settings row shows its periods). */
fun Schedule.toDay(): Day = when (LocalDate.now().dayOfWeek) {
    DayOfWeek.MONDAY -> monday
    DayOfWeek.TUESDAY -> tuesday
    DayOfWeek.WEDNESDAY -> wednesday
    DayOfWeek.THURSDAY -> thursday
    DayOfWeek.FRIDAY -> friday
    DayOfWeek.SATURDAY -> saturday
    DayOfWeek.SUNDAY -> sunday
}
