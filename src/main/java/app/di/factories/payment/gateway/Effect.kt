/*
 * One-off events for the schedule time picker: open the picker with a day, an optional period and
 * the day's periods, show a message by resource id, reset, or dismiss.
 */
package app.di.factories.payment.gateway

import app.base.mvi.MviEvent
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

sealed class Effect : MviEvent {
    class OpenTimePicker(val dayOfWeek: DayOfWeek, val period: Period?, val currentPeriods: List<Period>) : Effect()
    class ShowErrorId(val value: Int) : Effect()
    class ShowSnackbarId(val value: Int) : Effect()
    class ShowToastId(val value: Int) : Effect()
    class ShowDialogId(val value: Int) : Effect()
    object Reset : Effect()
    object Dismiss : Effect()
}
