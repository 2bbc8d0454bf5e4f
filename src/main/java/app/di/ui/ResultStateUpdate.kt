/*
 * Reducer that returns a copy of the screen state with a new order UI state.
 */
package app.di.ui

class ResultStateUpdate(
    private val orderState: OrderDetailUiState
) : (OrderDetailViewState) -> OrderDetailViewState {

    override fun invoke(p1: OrderDetailViewState): OrderDetailViewState {
        return p1.copy(orderState = orderState)
    }
}
