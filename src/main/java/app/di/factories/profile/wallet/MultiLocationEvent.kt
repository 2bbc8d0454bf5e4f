/*
 * User intents on this screen: reload the menus, or pick a location by id.
 */
package app.di.factories.profile.wallet

import app.base.mvi.MviEvent

sealed class MultiLocationEvent : MviEvent {
    object Refresh : MultiLocationEvent()
    data class OnLocationClick(val supplierIdId: Long) : MultiLocationEvent()
}
