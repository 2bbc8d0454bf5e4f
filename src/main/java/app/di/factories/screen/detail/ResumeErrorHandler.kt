/*
 * Error callback that always switches loading off, even when the throwable is null.
 */
package app.di.factories.screen.detail

class ResumeErrorHandler(
    private val viewModel: MultiLocationSettingsViewModel
) : Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        viewModel.setLoading(false)
    }
}
