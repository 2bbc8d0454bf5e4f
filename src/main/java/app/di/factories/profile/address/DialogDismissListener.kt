/*
 * Clears the fragment's statusDialog reference when the dialog is dismissed, so later null-safe
 * calls on it find no dialog.
 */
package app.di.factories.profile.address

import android.content.DialogInterface
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class DialogDismissListener(private val fragment: ModifiersFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.statusDialog = null
    }
}
