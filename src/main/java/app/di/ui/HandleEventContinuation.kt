/*
 * Flips the view model's loading flag by emitting the opposite of its current value.
 */
package app.di.ui

internal suspend fun OrderDetailViewModel.toggleLoading() = loadingState.emit(loadingState.value.not())
