package app.common.utils

/** Shared helpers of the schedule's period ordering. */
object CommonUtils {

    /** Compares two nullable values; null is less than any value. */
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
