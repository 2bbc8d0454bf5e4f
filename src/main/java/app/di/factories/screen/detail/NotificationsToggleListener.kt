/*
 * Forwards each check change of the notifications switch to the view model as
 * NotificationsToggled, carrying the new checked value.
 */
package app.di.factories.screen.detail

import android.widget.CompoundButton
import ua.obdavo.app.partner.ui.home.settings.multilocation.MultiLocationSettingsFragment

class NotificationsToggleListener(private val fragment: MultiLocationSettingsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.dispatch(Event.NotificationsToggled(isChecked))
    }
}
