/*
 * Copies a SettingsState onto the fragment's view binding: it hides the call-support views, lists
 * the phones, and disables the pause/play button while its request runs.
 */
package app.di.factories.screen

import androidx.core.view.isGone
import androidx.core.view.isVisible
import ua.obdavo.app.partner.ui.home.settings.SettingsFragment

class StateRenderer(private val fragment: SettingsFragment) {
    operator fun invoke(state: SettingsState) = with(fragment.binding) {
        btnCallSupport.isGone = state.isCallSupportButtonGone
        dividerCallSupport.isGone = state.isCallSupportButtonGone
        // footer may be absent from the binding, hence the safe call; phones are joined with the
        // default comma separator.
        footer?.text = state.partnerPhones.joinToString()
        btnOrderPlayPause.isEnabled = state.isOrderResumePauseLoading.not()
        btnOrderPlayPause.setImageResource(state.orderResumePauseButtonIcon)
        caption.setText(state.orderResumePauseText)
        // Shown while any of the loadings is in progress
        loadingContainer.isVisible =
            arrayOf(state.isLogoutLoading, state.isOrderResumePauseLoading).any { it }
    }
}
