/*
 * The label is fromTime, a dash, then toTime, each printed with toString.
 */
package app.di.factories.screen.detail

import ua.obdavo.app.partner.domain.models.Period

object PeriodLabelFormatter : (Period) -> String {

    override fun invoke(period: Period) =
        "${period.fromTime}-${period.toTime}"
}
