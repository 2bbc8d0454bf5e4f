/*
 * Logs the new order and stores it on the view model. Then it rebuilds the UI state, passing on
 * the received flag.
 */
package app.di.ui

import timber.log.Timber
import ua.obdavo.app.partner.domain.models.Order

internal suspend fun OrderDetailViewModel.onOrderChanged(order: Order, isChangedReceived: Boolean) {
    Timber.i("onOrderChanged: $order")
    this.order = order
    updateOrderUiState(order, isChangedReceived)
}
