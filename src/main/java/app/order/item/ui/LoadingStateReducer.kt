/*
 * Throws away the incoming state and returns a Data state with isLoading set.
 */
package app.order.item.ui

object LoadingStateReducer : (ViewState) -> ViewState {
    override fun invoke(state: ViewState) = ViewState.Data(
        isLoading = true,
    )
}
