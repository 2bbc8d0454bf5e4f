/*
 * Ranks two periods by fromTime, as CommonUtils.compareValues orders those values.
 */
package app.di.factories.payment

import app.common.utils.CommonUtils
import ua.obdavo.app.partner.domain.models.Period

class PeriodStartComparator : Comparator<Period> {
    override fun compare(o1: Period, o2: Period): Int =
        CommonUtils.compareValues(o1.fromTime, o2.fromTime)
}
