/*
 * Pairs the screen state with a progress flag that defaults to false.
 */
package app.di.ui

import app.base.mvi.MviState

data class State internal constructor(
	val orderState: OrderDetailUiState,
	val showProgress: Boolean = false,
): MviState
