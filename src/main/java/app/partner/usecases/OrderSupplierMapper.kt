/*
 * Maps an order to an optional location header that shows its supplier's title.
 */
package app.partner.usecases

import app.filter.state.LocationHeaderUi
import app.order.preparing.LocationHeaderItem
import ua.obdavo.app.partner.domain.models.Order

class OrderSupplierMapper {
    fun map(
        isSupplierCheck: Boolean,
        locationId: Long,
        order: Order
    ): LocationHeaderItem? {
        // A header is made only when the order's supplier id is non-null and differs from
        // locationId: supplier 7 with location 3 gives a header, and supplier 3 gives null.
        return if (isSupplierCheck && order.supplier?.id.takeIf { it != locationId } != null) {
            LocationHeaderItem(LocationHeaderUi(order.supplier?.title.orEmpty()))
        } else null
    }
}
