/*
 * Defines the menu screen's MVI events; Init carries the supplier id.
 */
package app.di.factories.profile

import app.base.mvi.MviEvent

sealed class MenuScreenEvent : MviEvent {
    data class Init(val supplierId: Long) : MenuScreenEvent()
}
