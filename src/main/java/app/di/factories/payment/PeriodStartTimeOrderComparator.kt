/*
 * Sorts by Period.fromTime after casting, so non-Period elements throw ClassCastException.
 */
package app.di.factories.payment

import ua.obdavo.app.partner.domain.models.Period

class PeriodStartTimeOrderComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as Period).fromTime, (b as Period).fromTime)
}
