/*
 * Callback that ignores its Throwable, null or not, and clears loading.
 */
package app.di.ui

private class ProgressResetHandler(val viewModel: OrderDetailViewModel): (Throwable?) -> Unit {
	override fun invoke(e: Throwable?) {
		viewModel.setLoading(false)
	}
}
