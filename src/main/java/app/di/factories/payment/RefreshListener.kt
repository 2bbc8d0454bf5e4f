/*
 * Turns a swipe-to-refresh gesture into Event.Refresh on the fragment's view model. The spinner
 * itself is driven by StateRenderer.
 */
package app.di.factories.payment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.obdavo.app.partner.ui.home.settings.schedule.ScheduleFragment

class RefreshListener(val fragment: ScheduleFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.getViewModel().sendEvent(Event.Refresh)
    }
}
