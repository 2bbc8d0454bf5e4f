/*
 * Formats an order's full price as text and adds a localized payment type label unless the order
 * uses custom UI.
 */
package app.partner.usecases

import android.content.Context
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.PaymentType

class OrderPriceFormatter(private val context: Context) {

    /**
     * Same as formatPrice, so the formatter can be called like a function.
     */
    operator fun invoke(order: Order) = formatPrice(order)

    fun formatPrice(order: Order): String {
        // The trailing 2 leaves the flag argument at its default
        val formattedPrice = j0.e.c.x.l.h.K0(order.fullPrice, context, false, 2)
        // With custom UI enabled, the bare formatted price is returned and the payment type is
        // never read.
        if (order.isCustomUIEnabled()) {
            return formattedPrice
        }
        val type = PaymentType.fromValue(order.paymentType)
        // Any type other than cash, card or bonuses gets the unknown label.
        val text = when(type) {
            PaymentType.CASH -> {
                context.getString(R.string.new_order_payment_type_cash)
            }
            PaymentType.CARD -> {
                context.getString(R.string.new_order_payment_type_card)
            }
            PaymentType.BONUSES -> {
                context.getString(R.string.new_order_payment_type_bonuses)
            }
            else -> {
                context.getString(R.string.new_order_payment_type_unknown)
            }
        }
        // The pattern receives the payment label first and the formatted price second.
        return context.getString(R.string.order_price_pattern, text, formattedPrice)
    }

}
