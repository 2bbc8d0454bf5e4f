/*
 * Saves the pick in ordersPickCache, then rebuilds the UI state from the current order.
 */
package app.di.ui

internal suspend fun OrderDetailViewModel.applyRetailCheck(orderId: Long, checked: Boolean) {
    ordersPickCache.updateOrderPick(this.orderId, orderId, checked)
    updateOrderUiState(order, loadingState.value)
}
