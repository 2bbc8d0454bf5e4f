/*
 * Screen state pairing a progress flag with the data state, which starts as Loading.
 */
package app.di.viewmodel

import app.base.mvi.MviState

data class LocationsState(
    val showProgress: Boolean = false,
    val dataState: LocationsDataState = LocationsDataState.Loading
) : MviState
