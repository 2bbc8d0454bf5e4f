/*
 * Events for the schedule screen: refresh, select a supplier by id, switch a day on or off, edit a
 * day's period (which may be null), or save a day's whole period list.
 */
package app.di.factories.payment

import app.base.mvi.MviEvent
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

sealed class Event : MviEvent {
    object Refresh : Event()
    class SelectSupplier(val supplierId: Long) : Event()
    class ToggleDay(val dayOfWeek: DayOfWeek, val isEnabled: Boolean) : Event()
    class EditPeriod(val dayOfWeek: DayOfWeek, val period: Period?) : Event()
    class SavePeriods(val dayOfWeek: DayOfWeek, val periods: List<Period>) : Event()
}
