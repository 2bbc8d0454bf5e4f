/*
 * A fragment result callback that asks for a reload when another screen reports a change.
 */
package app.di.factories.profile.wallet

import android.os.Bundle
import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment

class ResultListener(
    private val fragment: MultiLocationMenuFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) = with(fragment) {
        // Results under any other key, or with an empty bundle, are ignored.
        if (key == "MultiLocationMenuFragment_RequestKey" && !bundle.isEmpty) {
            // A missing key_update reads as false, so only an explicit true sends Refresh.
            val isUpdated = bundle.getBoolean("key_update", false)
            if (isUpdated) viewModel.setEvent(MultiLocationEvent.Refresh)
        }
    }
}
