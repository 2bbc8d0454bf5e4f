/*
 * Pairs a supplier id with separate availability counts for items and modifiers.
 */
package app.orders.model

data class SupplierMenus(
    val supplierId: Long,
    val items: SupplierMenusItems,
    val modifiers: SupplierMenusItems
)
