/*
 * Sends a plain Load event to the view model when the show-unavailable button is clicked. The
 * clicked view itself is ignored.
 */
package app.category.fragment

import android.view.View
import app.di.factories.profile.MenuEvent as MenuEvent2
import ua.obdavo.app.partner.ui.home.menu.category.CategoriesFragment

internal class ShowUnavailableClickListener(private val fragment: CategoriesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.setEvent(MenuEvent2.Load)
    }
}
