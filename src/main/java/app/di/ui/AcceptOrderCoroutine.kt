/*
 * Marks the order cooked only when the two counts from getRetailProgress match; otherwise emits
 * DismissEvent instead.
 */
package app.di.ui

import ua.obdavo.app.partner.domain.models.Order

private suspend fun OrderDetailViewModel.acceptOrderCoroutine(order: Order){
    val (amountProducts, selectedProducts) = getRetailProgress(order)

    if (amountProducts != selectedProducts)
        setEffect { OrderDetailEvent.DismissEvent }
    else
        markOrderCooked()
}
