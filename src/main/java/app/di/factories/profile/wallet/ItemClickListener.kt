/*
 * A Groupie click listener for the multi-location fragment. Each click becomes an OnLocationClick
 * event on the fragment's view model, and handleEvent turns that event into an effect.
 */
package app.di.factories.profile.wallet

import android.view.View
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment

class ItemClickListener(
    private val fragment: MultiLocationMenuFragment,
) : OnItemClickListener {
    /**
     * The view is not used; only item.id reaches the event.
     */
    override fun onItemClick(item: Item<*>, view: View) = with(fragment) {
        // Groupie's Long item id becomes the event's supplierIdId.
        viewModel.setEvent(MultiLocationEvent.OnLocationClick(item.id))
    }
}
