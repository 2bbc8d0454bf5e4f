/*
 * A completion callback that ignores its cause, including null, and always applies ResetState.
 */
package app.category.fragment

class RefreshErrorHandler(
    private val viewModel: CategoriesViewModel,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        viewModel.setState(ResetState)
    }
}
