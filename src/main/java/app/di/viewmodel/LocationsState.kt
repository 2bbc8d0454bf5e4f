package app.di.viewmodel

import ui.base.HomeContract

/**
 * The defaults describe the first screen: no progress shown and data still loading.
 */
data class LocationsState(
    val showProgress: Boolean = false,
    val dataState: LocationsDataState = LocationsDataState.Loading
) : HomeContract.MviState
