package app.di.factories.screen.detail

import android.view.MenuItem
import i0.b.i.o0_2
import ua.obdavo.app.partner.R

class PauseResumeMenuListener(private val presenter: ScheduleAdapter.ScheduleViewHolder) :
    o0_2.a {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.resume -> presenter.callbacks.onResumeClicked(presenter.item)
            R.id.pause -> presenter.callbacks.onPauseClicked(presenter.item)
        }
        // Returns true even for an item id that matched neither branch and ran no callback.
        return true
    }
}
