package app.di.factories.payment

import j0.e.c.x.l.h
import ua.obdavo.app.partner.domain.models.Period
import java.util.Comparator

class PeriodFromTimeComparator<T> : Comparator<T> {

    /**
     * Both arguments are cast to Period, so any other T throws ClassCastException.
     */
    override fun compare(a: T, b: T): Int =
        h.N((a as Period).fromTime, (b as Period).fromTime)
}
