/*
 * Per-modifier counterpart of the item attributes, with the same nullable id, amount, price and
 * destroy flag.
 */
package app.orders.model

import com.selronix.model.CurrencyAmount

data class OrderedModifiersAttributes(
    val id: Long?,
    val modifierId: Long,
    val amount: Int,
    val price: CurrencyAmount,
    val destroy: Boolean,
)

/** The name callers use for [OrderedModifiersAttributes]. */
typealias OrderedModifierAttributes = OrderedModifiersAttributes
