/*
 * Events the select-location screen can send: back, a tap on a location by id, retry and refresh.
 */
package app.di.viewmodel

import app.base.mvi.MviEvent

sealed class SelectLocationEvent : MviEvent {
    object Back : SelectLocationEvent()

    data class OnLocationCheckChanged(val id: Long) : SelectLocationEvent()
    object Retry : SelectLocationEvent()
    object Refresh : SelectLocationEvent()
}
