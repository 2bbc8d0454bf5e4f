/*
 * Applies each HistoryState to the fragment by expanding the content bottom sheet when data is
 * invalid and collapsing it otherwise, then handing the paged orders to the list adapter.
 */
package app.partner.history

import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.obdavo.app.partner.ui.home.history.HistoryFragment
import ua.obdavo.app.partner.databinding.FragmentHistoryBinding
import ui.binding.ButtonListBinding

class StateRenderer(private val fragment: HistoryFragment) {

    /**
     * A null binding skips the sheet update, but the paging data is still submitted.
     */
    fun setState(state: HistoryState) = with(fragment) {
        (binding as FragmentHistoryBinding?)?.contentLayout
            ?.let { BottomSheetBehavior.from(it) }
            ?.state = if (state.isInvalidData) BottomSheetBehavior.STATE_EXPANDED
        else BottomSheetBehavior.STATE_COLLAPSED

        historyAdapter.submitData(viewLifecycleOwner.lifecycle, state.pagingData)
    }
}
