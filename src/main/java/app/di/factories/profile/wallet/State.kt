package app.di.factories.profile.wallet

import app.base.mvi.MviState
import app.di.factories.profile.wallet.items.LocationMenuItem

/**
 * isLoading drives the swipe spinner; items are passed whole to the adapter.
 */
data class State(
    val items: List<LocationMenuItem> = emptyList(),
    val isLoading: Boolean = false,
) : MviState

/** The name the state reducers use for [State]. */
typealias MultiLocationState = State
