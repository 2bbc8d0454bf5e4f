package app.di.factories.screen

import android.content.Context
import app.base.mvi.MviEvent

sealed class SettingsEvent : MviEvent {

    object ChatSupportClick : SettingsEvent()

    /**
     * The application context cancels the token update work before logoutUseCase runs.
     */
    class LogoutClick(val applicationContext: Context) : SettingsEvent()

    object ScheduleClick : SettingsEvent()

    object CallSupportClick : SettingsEvent()

    object ToggleOpenStatus : SettingsEvent()
}
