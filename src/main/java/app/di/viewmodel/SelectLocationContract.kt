package app.di.viewmodel

import app.base.mvi.MviEffect
import app.base.mvi.MviState

/**
 * State and effects of the select-location screen, under the names its view model and handlers use
 * (LocationsState and ScreenAction are their first-commit copies).
 */
interface SelectLocationContract {

    /** The defaults describe the first screen: no progress shown and data still loading. */
    data class State(
        val showProgress: Boolean = false,
        val dataState: LocationsDataState = LocationsDataState.Loading
    ) : MviState

    sealed class Effect : MviEffect {
        object Dismiss : Effect()
        object Confirm : Effect()
        class Reload : Effect()
    }
}
