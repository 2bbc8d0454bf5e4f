/*
 * Immutable screen state that the view model's combine rebuilds whole and StateRenderer draws; the
 * defaults show the pause icon and label with no loading running.
 */
package app.di.factories.screen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.base.mvi.MviState
import ua.obdavo.app.partner.R

data class SettingsState(
    val isCallSupportButtonGone: Boolean = false,
    val partnerPhones: List<String> = emptyList(),
    @DrawableRes val orderResumePauseButtonIcon: Int = R.drawable.ic_pause_60,
    @StringRes val orderResumePauseText: Int = R.string.settings_screen_pause_label,
    val isOrderResumePauseLoading: Boolean = false,
    val isLogoutLoading: Boolean = false
) : MviState
