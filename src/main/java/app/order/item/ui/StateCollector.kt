/*
 * Renders one ViewState onto the fragment's views. Data switches between loading and content, sets
 * the save button's state and price label, and hands the items to the adapter. Error hides
 * everything except the retry container. Create it with the state and invoke it once for each
 * emission.
 */
package app.order.item.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.extensions.formatPrice
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.food_item.SupplierItemFragment
import ui.binding.ActionListBinding

/**
 * Renders [ViewState] on [SupplierItemFragment].
 */
internal class StateCollector(
    private val fragment: SupplierItemFragment,
    private val result: ViewState,
) {

    operator fun invoke() {
        when (result) {
            is ViewState.Data -> {
                val binding = fragment.binding

                binding.loadingContainer.isVisible = result.isLoading
                binding.dataContainer.isVisible = !result.isLoading
                // Retry is hidden on every Data state, so a previous Error does not leave it
                // showing.
                binding.retryContainer.isGone = true

                binding.btnSave.let {
                    it.isEnabled = result.saveEnabled
                    it.text = fragment.getString(
                        R.string.action_save_with_price,
                        result.sum.formatPrice(it.context),
                    )
                }
                // Each item goes through prepareItem before the adapter's async update.
                fragment.adapter.updateAsync(result.items.onEach { fragment.prepareItem(it) }, true, null)
            }
            is ViewState.Error -> {
                val binding = fragment.binding

                binding.loadingContainer.isGone = true
                binding.retryContainer.isVisible = true
                binding.dataContainer.isGone = true
            }
        }
    }
}
