/*
 * Handles a schedule row's pop-up menu: resume and pause pass the row's item to its callbacks.
 */
package app.di.factories.screen.detail

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import ua.obdavo.app.partner.R

class PauseResumeMenuListener(private val presenter: ScheduleAdapter.ScheduleViewHolder) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.resume -> presenter.callbacks.onResumeClicked(presenter.item)
            R.id.pause -> presenter.callbacks.onPauseClicked(presenter.item)
        }
        // Any item counts as handled, even if it is neither resume nor pause.
        return true
    }
}
