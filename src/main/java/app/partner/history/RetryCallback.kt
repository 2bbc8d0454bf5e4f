/*
 * A no-argument callback that sends a retry event to the fragment's view model.
 */
package app.partner.history

import ua.obdavo.app.partner.ui.home.history.HistoryFragment

class RetryCallback(private val fragment: HistoryFragment) : () -> Unit {
        override fun invoke() = fragment.viewModel.setEvent(HistoryIntent.RetryIntent)
}
