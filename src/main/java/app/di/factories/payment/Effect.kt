/*
 * Effects that EffectHandler acts on: show an error, show a string-resource message, open a time
 * picker for one day's period, or return a chosen supplier.
 */
package app.di.factories.payment

import app.base.mvi.MviEffect
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

sealed class Effect : MviEffect {
    class ShowError(val error: Throwable) : Effect()
    class ShowMessage(val messageResId: Int) : Effect()

    class ShowTimePicker(
        val dayOfWeek: DayOfWeek,
        val period: Period?,
        val currentPeriods: List<Period>
    ) : Effect()

    class ReturnSupplier(val supplier: Supplier) : Effect()
}
