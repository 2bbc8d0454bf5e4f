/*
 * Records one modifier's checked state for this order in the view model's pick cache. After that
 * save returns, it rebuilds the order UI state from the view model's current order and loading
 * value.
 */
package app.di.ui

class RetailModifierCheckChangedJob(
    private val viewModel: OrderDetailViewModel,
    private val modifierId: Long,
    private val itemId: Long,
    private val checked: Boolean
) {
    suspend fun execute() {
        viewModel.ordersPickCache.saveOrderPick(viewModel.orderId, modifierId, itemId, checked)
        viewModel.updateOrderUiState(
            viewModel.order,
            viewModel.loadingState.value
        )
    }
}
