package app.extensions

import app.filter.state.OrderIds
import ua.obdavo.app.partner.domain.models.Order

/**
 * The two parts of the order's display id as the order rows show them, around the first "-":
 * "KV-1042" gives "KV" and "1042". A display id without "-" is all second part.
 */
fun Order.getDeliveryType(): OrderIds {
    val parts = orderId.split("-", limit = 2)
    return if (parts.size == 2) OrderIds(parts[0], parts[1]) else OrderIds("", orderId)
}
