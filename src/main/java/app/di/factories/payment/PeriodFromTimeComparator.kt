/*
 * Orders Period values by fromTime through compareValues. Each argument is cast to Period, so any
 * other type throws ClassCastException.
 */
package app.di.factories.payment

import ua.obdavo.app.partner.domain.models.Period
import java.util.Comparator

class PeriodFromTimeComparator<T> : Comparator<T> {

    override fun compare(a: T, b: T): Int =
        compareValues((a as Period).fromTime, (b as Period).fromTime)
}
