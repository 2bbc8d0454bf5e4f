/*
 * Maps an Int to one less, so Int.MIN_VALUE wraps to Int.MAX_VALUE.
 */
package app.order.item.ui

object DecrementInt : (Int) -> Int {
    override fun invoke(t: Int) = t.toInt().dec()
}
