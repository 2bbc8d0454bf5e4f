package app.di.factories.screen

import android.content.Context
import app.base.mvi.MviEvent

sealed class SettingsEvent : MviEvent {

    object OnDismissClick : SettingsEvent()

    /**
     * The context is passed to logoutUseCase.
     */
    class OnContactSupportClick(val applicationContext: Context) : SettingsEvent()

    object OnLogoutClick : SettingsEvent()

    object OnZendeskChatClick : SettingsEvent()

    object ToggleOpenStatus : SettingsEvent()
}
