/*
 * Compares periods by fromTime through CommonUtils.compareValues, ranking them exactly as
 * PeriodStartComparator does.
 */
package app.di.factories.payment

import app.common.utils.CommonUtils
import ua.obdavo.app.partner.domain.models.Period

class PeriodStartOrderComparator : Comparator<Period> {
    override fun compare(o1: Period, o2: Period): Int =
        CommonUtils.compareValues(o1.fromTime, o2.fromTime)
}
