/*
 * Sends a refresh event to the fragment's view model whenever its attached view is clicked.
 */
package app.partner.history

import android.view.View
import ua.obdavo.app.partner.ui.home.history.HistoryFragment

class ClickListener(private val fragment: HistoryFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.setEvent(HistoryIntent.RefreshIntent)
    }
