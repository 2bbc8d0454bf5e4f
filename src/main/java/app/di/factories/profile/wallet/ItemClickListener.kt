package app.di.factories.profile.wallet

import android.view.View
import j0.l.a.i
import j0.l.a.j
import j0.l.a.m
import ua.obdavo.app.partner.ui.home.menu.multilocation.MultiLocationMenuFragment

class ItemClickListener(
    private val fragment: MultiLocationMenuFragment,
) : m {
    /**
     * The view is not used; only item.b reaches the event.
     */
    override fun a(item: j<i>, view: View) = with(fragment) {
        viewModel.setEvent(MultiLocationEvent.OnLocationClick(item.b))
    }
}
