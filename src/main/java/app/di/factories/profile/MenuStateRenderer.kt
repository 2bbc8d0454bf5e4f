/*
 * Rebuilds the menu app bar for each state. When multi-location is on, it inflates a plain
 * MaterialToolbar, tied to the fragment's navigation controller, and sets its title. Otherwise it
 * inflates a collapsing toolbar layout and sets the title on that layout.
 */
package app.di.factories.profile

import android.view.LayoutInflater
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.menu.MenuFragment
import ui.binding.TabsBinding

class MenuStateRenderer constructor(private val fragment: MenuFragment) {

    suspend operator fun invoke(state: MenuState): Unit = with(fragment.binding) {
        // Clearing first keeps repeated renders from stacking several toolbars in the app bar.
        appBarLayout.removeAllViews()
        if (state.isMultiLocation) {
            val view = LayoutInflater.from(appBarLayout.context).inflate(R.layout.toolbar, appBarLayout, false)
            appBarLayout.addView(view)
            (view as MaterialToolbar).apply {
                title = state.title
                setupWithNavController(fragment.findNavController())
            }
        } else {
            val view = LayoutInflater.from(appBarLayout.context).inflate(R.layout.collapsing_toolbar, appBarLayout, false)
            appBarLayout.addView(view)
            // the collapsing layout must contain its toolbar
            if (view.findViewById<MaterialToolbar>(R.id.toolbar) == null) {
                // Fails at once with the resource name of the missing toolbar id, rather than
                // showing the collapsing layout without a toolbar.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
            }
            (view as CollapsingToolbarLayout).title = state.title
        }
    }
}
