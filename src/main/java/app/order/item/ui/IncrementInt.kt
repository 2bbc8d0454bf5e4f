/*
 * Maps an Int to one more, so Int.MAX_VALUE wraps to Int.MIN_VALUE.
 */
package app.order.item.ui

object IncrementInt : (Int) -> Int {
    override fun invoke(t: Int) = t.toInt().inc()
}
