/*
 * Forwards a fixed BannerClick to the fragment's view model and drops taps that follow the
 * previous tap too closely.
 */
package ua.obdavo.app.partner.ui.home.banner

import android.os.SystemClock
import android.view.View
import app.partner.banner.BannerClick
import kotlin.jvm.internal.Ref

class ThrottledClickListener(
    private val lastClick: Ref.LongRef,
    private val fragment: BannerFragment,
    private val event: BannerClick
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks within 500 ms of the previous one are ignored.
        if (SystemClock.elapsedRealtime() > lastClick.element + 500L) {
            fragment.viewModel.setEvent(event)
        }
        // The timestamp is updated on every tap, including dropped ones, so taps at 1000, 1300 and
        // 1600 ms send only the first event, because each tap is checked against the one just
        // before it.
        lastClick.element = SystemClock.elapsedRealtime()
    }
}
