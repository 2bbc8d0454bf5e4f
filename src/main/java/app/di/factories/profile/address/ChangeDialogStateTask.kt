/*
 * Waits one second, then dismisses the fragment's status dialog, if one is showing, once the
 * fragment has reached at least the started state.
 */
package app.di.factories.profile.address

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.delay
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class ChangeDialogStateTask(private val fragment: ModifiersFragment) {
    suspend operator fun invoke() {
        delay(1000)
        fragment.whenStarted {
            fragment.statusDialog?.dismiss()
        }
    }
}
