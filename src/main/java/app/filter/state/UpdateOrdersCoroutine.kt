/*
 * Resubscribes the order repository reached through the resubscribe use case.
 */
package app.filter.state

suspend fun OrderListViewModel.updateOrders() {
    resubscribeOrdersUseCase.orderRepository.resubscribe()
}
