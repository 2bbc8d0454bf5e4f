/*
 * Events that drive the filter screen's MVI flow: showing, opening and hiding the filter panel,
 * applying or clearing filters, choosing a supplier state, and selecting or deselecting items.
 */
package app.filter.state

import app.base.mvi.MviEvent
import ua.obdavo.app.partner.domain.models.SupplierState

sealed class FilterEvent : MviEvent {

    object ShowFilters : FilterEvent()

    object ApplyFilters : FilterEvent()

    data class FilterSelected(val supplierState: SupplierState?) : FilterEvent()

    /**
     * Both item events carry a nullable id, so any handler has to cope with a null id.
     */
    data class ItemDeselected(val itemId: Long?) : FilterEvent()

    data class ItemSelected(val itemId: Long?, val fromClick: Boolean) : FilterEvent()

    object HideFilters : FilterEvent()

    object OpenFilters : FilterEvent()

    object ClearFilters : FilterEvent()
}
