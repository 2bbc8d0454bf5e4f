/*
 * Read-only MVI state for the filter screen: the chosen item id and supplier state, panel flags,
 * header filters, and order rows held as Groupie groups under the OrderItem alias.
 */
package app.filter.state

import app.base.mvi.MviState
import com.xwray.groupie.Group as OrderItem
import ua.obdavo.app.partner.domain.models.SupplierState

data class FilterState(
    val selectedId: Long?,
    val isEmpty: Boolean,
    val isSupplierOpen: Boolean,
    val isMultiLocation: Boolean,
    val isFiltersOpened: Boolean,
    val selectedSupplierState: SupplierState?,
    val filters: List<HeaderUi>,
    val orders: List<OrderItem>,
    val multiLocationTitle: String?
) : MviState
