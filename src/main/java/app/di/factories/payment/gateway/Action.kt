/*
 * Requests for the time picker's handler: return a day's periods, or show one period's times.
 */
package app.di.factories.payment.gateway

import app.base.mvi.MviEffect
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

sealed class Action : MviEffect {
    data class Save(val dayOfWeek: DayOfWeek, val periods: List<Period>) : Action()
    data class SelectTime(val period: Period) : Action()
}
