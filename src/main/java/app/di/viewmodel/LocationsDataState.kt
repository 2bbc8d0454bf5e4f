/*
 * Models the locations content as one of three cases: loading, not loaded with a no-internet flag,
 * or loaded rows plus two texts.
 */
package app.di.viewmodel

sealed class LocationsDataState {
    data class DataNotLoaded(val isNoInternet: Boolean) : LocationsDataState()
    data class Success(
        val locations: List<LocationUiModel>,
        val selectButtonText: String,
        val checkChangerText: String
    ) : LocationsDataState()

    object Loading : LocationsDataState()
}
