package app.di.viewmodel

import ui.base.HomeContract

sealed class SelectLocationEvent : HomeContract.MviEvent {
    object Back : SelectLocationEvent()

    /**
     * Names the location by its id, the same value as LocationUiModel.id.
     */
    data class OnLocationCheckChanged(val id: Long) : SelectLocationEvent()
    object Retry : SelectLocationEvent()
    object Refresh : SelectLocationEvent()
}
