/*
 * Sends MainActionIntent(true) to the fragment's view model when any button of the dialog is
 * clicked, ignoring both dialog and which.
 */
package app.di.ui

import android.content.DialogInterface
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment

internal class FragmentDialogClickListener(
    private val fragment: OrderDetailFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = with(fragment) {
        orderViewModel.setEvent(OrderDetailIntent.MainActionIntent(true))
    }
}
