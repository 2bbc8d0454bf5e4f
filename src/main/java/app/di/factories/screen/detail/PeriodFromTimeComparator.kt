/*
 * Sorts by start time; every element must be a Period, or the cast throws ClassCastException.
 */
package app.di.factories.screen.detail

import ua.obdavo.app.partner.domain.models.Period

// Orders periods by their start time.
class PeriodFromTimeComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val t1 = first as Period
        val t2 = second as Period
        return compareValues(t1.fromTime, t2.fromTime)
    }
}
