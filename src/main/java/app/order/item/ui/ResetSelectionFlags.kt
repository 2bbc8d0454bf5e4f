/*
 * State reducer that clears isLoading on Data states and returns other states unchanged.
 */
package app.order.item.ui

object ResetSelectionFlags : (ViewState) -> ViewState {
    override fun invoke(state: ViewState): ViewState = if (state is ViewState.Data) {
        state.copy(isLoading = false)
    } else state
}
