/*
 * Turns one AttributeEvent into a one-off action on the fragment: a result is packed into a Bundle
 * and published as a fragment result, while an error is shown through ErrorHandler. Build it with
 * a single event and call it once.
 */
package app.order.item.ui

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import ua.obdavo.app.partner.ui.home.order.food_item.SupplierItemFragment

/**
 * Handles one-time events of [SupplierItemFragment].
 */
internal class EventsCollector(
    private val fragment: SupplierItemFragment,
    private val result: AttributeEvent,
) {

    operator fun invoke() {
        when (result) {
            is AttributeEvent.OnResult -> {
                val bundle = Bundle()
                bundle.putParcelable("RESULT_KEY_NEW_ITEM", result.attributeItem)
                fragment.setFragmentResult(
                    requestKey = "SupplierItemFragment_RequestKey",
                    result = bundle,
                )
                // Only on tablets does the screen close itself after publishing the result.
                if (fragment.isTablet) {
                    fragment.findNavController().navigateUp()
                }
            }
            is AttributeEvent.ShowError -> {
                ErrorHandler.showError(fragment.requireContext(), result.error, true)
            }
        }
    }
}
