/*
 * Sorts orders first by the position of their supplier state, then by a rule for each state. When
 * sortBySupplier is set, supplier titles decide first inside a state. Waiting orders then follow
 * creation time, and preparing orders split on idle-and-not-ready before comparing a start or
 * deadline time. Prepared orders follow the pick-up deadline, and any other state compares as
 * equal.
 */
package app.filter.state

import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState

class OrderComparator(private val sortBySupplier: Boolean) : Comparator<Order> {

    override fun compare(order: Order, order1: Order): Int {
        val supplierState = SupplierState.fromValue(order.supplierState)
        val supplierState1 = SupplierState.fromValue(order1.supplierState)
        val stateCompareValue: Int

        if (supplierState != supplierState1) {
            // Different states sort by enum position alone, so ordinals 0 and 2 give -2 and the
            // first order comes earlier.
            return supplierState.ordinal - supplierState1.ordinal
        }

        when (supplierState) {
            SupplierState.WAITING_FOR_ACCEPTANCE -> {
                stateCompareValue = compareSupplierTitles(order, order1)
                return if (stateCompareValue != 0) {
                    stateCompareValue
                } else {
                    // A null createdAt on the first order falls back to the title result, which is
                    // zero here.
                    order.createdAt?.compareTo(order1.createdAt) ?: stateCompareValue
                }
            }
            SupplierState.PREPARING -> {
                val startedPreparing = order.isIdle && order.isNotReadyToCook()
                val startedPreparing1 = order1.isIdle && order1.isNotReadyToCook()
                // false sorts before true, so orders that are not both idle and not ready come
                // before those that are.
                val pausedCompareValue = startedPreparing.compareTo(startedPreparing1)

                val compareSupplierTitles = compareSupplierTitles(order, order1)
                if (compareSupplierTitles != 0)
                    return compareSupplierTitles

                if (pausedCompareValue != 0)
                    return pausedCompareValue

                // Both orders share startedPreparing here, so one time field compares them, and a
                // null on the first order counts as equal.
                return if (startedPreparing) {
                    order.startPreparingAt?.compareTo(order1.startPreparingAt) ?: 0
                } else {
                    order.prepareUntil?.compareTo(order1.prepareUntil) ?: 0
                }

            }
            SupplierState.PREPARED -> {
                stateCompareValue = compareSupplierTitles(order, order1)

                return if (stateCompareValue != 0) {
                    stateCompareValue
                } else {
                    order.pickUpOrderUntil?.compareTo(order1.pickUpOrderUntil) ?: stateCompareValue
                }
            }
            else -> return 0
        }
    }

    private fun compareSupplierTitles(first: Order, second: Order): Int {
        return if (sortBySupplier) {
            // A missing supplier or title becomes an empty string, which sorts before any title,
            // with case ignored.
            val firstTitle = (first.supplier?.title).orEmpty()
            val secondTitle = (second.supplier?.title).orEmpty()

            firstTitle.compareTo(secondTitle, ignoreCase = true)
        } else {
            0
        }
    }
}
