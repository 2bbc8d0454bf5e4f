/*
 * Sends MenuEvent.Load to the fragment's view model on each click; ObserveStateTask attaches it to
 * the show-unavailable button.
 */
package app.di.factories.profile.address

import android.view.View
import app.di.factories.profile.MenuEvent
import ua.obdavo.app.partner.ui.home.menu.modifiers.ModifiersFragment

class FabClickListener(private val fragment: ModifiersFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.setEvent(MenuEvent.Load)
    }
}
