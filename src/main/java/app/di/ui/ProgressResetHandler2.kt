/*
 * Ignores its Throwable argument and sets the view model's loading to false.
 */
package app.di.ui

private class ProgressResetHandler2(val viewModel: OrderDetailViewModel): (Throwable?) -> Unit {
	override fun invoke(e: Throwable?) {
		viewModel.setLoading(false)
	}
}
