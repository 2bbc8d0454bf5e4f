/*
 * Reducer that returns a copy of the screen state with only its progress flag replaced.
 */
package app.di.ui

class LoadingStateUpdate(
    private val showProgress: Boolean
) : (OrderDetailViewState) -> OrderDetailViewState {

    override fun invoke(p1: OrderDetailViewState): OrderDetailViewState {
        return p1.copy(showProgress = showProgress)
    }
}
