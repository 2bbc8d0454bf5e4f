/*
 * Attributes for one ordered item variation: amount, price, a destroy flag and the nested modifier
 * attributes sent with it, plus a nullable id.
 */
package app.orders.model

import com.selronix.model.CurrencyAmount

data class OrderedItemsAttributes(
    val id: Long?,
    val variationId: Long,
    val amount: Int,
    val price: CurrencyAmount,
    val destroy: Boolean,
    val modifiers: List<OrderedModifiersAttributes>,
)

/** The name callers use for [OrderedItemsAttributes]. */
typealias OrderedItemAttributes = OrderedItemsAttributes
