/*
 * Ignores the throwable it receives and always clears the view model's loading flag through the
 * collapsed-state mapper.
 */
package app.di.factories.profile.wallet

class ResetStateHandler(private val viewModel: MultiLocationMenuViewModel) : ((Throwable?) -> Unit) {
    override fun invoke(it: Throwable?) {
        viewModel.setState(CollapsedStateMapper)
    }
}
