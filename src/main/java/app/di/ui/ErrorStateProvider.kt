/*
 * Returns a new ErrorState built from the stored throwable on each call.
 */
package app.di.ui

internal class ErrorStateProvider(
    private val error: Throwable,
) : () -> OrderDetailState.ErrorState {
    override fun invoke(): OrderDetailState.ErrorState {
        return OrderDetailState.ErrorState(error)
    }
}
