package app.category.fragment

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.delay
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment

internal suspend fun changeDialogState(fragment: CategoriesFragment) {
    // Closes the status dialog after a one-second delay.
    delay(1000)
    // If the dialog was already closed and cleared, this does nothing.
    fragment.whenStarted { fragment.statusDialog?.dismiss() }
}
