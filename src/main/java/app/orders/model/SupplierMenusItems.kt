/*
 * Holds available and unavailable counts; nothing enforces a sign or total.
 */
package app.orders.model

data class SupplierMenusItems(
    val availableCount: Int,
    val unavailableCount: Int
)
