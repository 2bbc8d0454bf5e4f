/*
 * Builds an OrderSelected event from the view model's current selection when invoked.
 */
package app.filter.state

class CurrentOrderEvent(private val viewModel: OrderListViewModel) : () -> OrderEvent {
    override fun invoke(): OrderEvent {
        return OrderEvent.OrderSelected(viewModel.getState().selectedId, false)
    }
}
