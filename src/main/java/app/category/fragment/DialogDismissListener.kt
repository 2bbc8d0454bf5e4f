/*
 * Clears the fragment's statusDialog reference once the dialog is dismissed, so later safe-call
 * dismissals do nothing.
 */
package app.category.fragment

import android.content.DialogInterface
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment

internal class DialogDismissListener(private val fragment: CategoriesFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        fragment.statusDialog = null
    }
}
