package app.filter.state

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

class BottomSheetStateListener(val fragment: OrdersListFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    /**
     * Collapsing the sheet applies filters and expanding opens them; other states such as dragging
     * or settling send nothing.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> { fragment.viewModel.setEvent(FilterEvent.ApplyFilters) }
            BottomSheetBehavior.STATE_EXPANDED -> { fragment.viewModel.setEvent(FilterEvent.OpenFilters) }
        }
    }
}
