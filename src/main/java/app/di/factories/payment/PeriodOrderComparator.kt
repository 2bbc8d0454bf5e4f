/*
 * Orders Period values by fromTime, with the same code and result as PeriodFromTimeComparator.
 * Arguments must be Periods.
 */
package app.di.factories.payment

import ua.obdavo.app.partner.domain.models.Period
import java.util.Comparator

class PeriodOrderComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((a as Period).fromTime, (b as Period).fromTime)
}
