/*
 * Holds a supplier state with its count and a selected flag.
 */
package app.filter.state

import ua.obdavo.app.partner.domain.models.SupplierState

data class HeaderUi(
    val supplierState: SupplierState?,
    val count: Int,
    val isSelected: Boolean = false
)
