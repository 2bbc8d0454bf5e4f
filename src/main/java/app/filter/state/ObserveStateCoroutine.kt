/*
 * Draws one FilterState snapshot onto the orders list screen. It hands the orders to the adapter,
 * sets the filter chip, bottom sheet and shadow from the empty and filters-open flags, and sizes
 * the list and inner pane. It also picks the empty-screen texts and tells the banner fragment
 * whether the list is empty. The empty flag comes before the filters-open flag when choosing how
 * the chip and sheet look.
 */
package app.filter.state

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.partner.banner.BannerClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.SupplierState
import ua.obdavo.app.partner.domain.models.titleRes as toTitleRes
import ua.obdavo.app.partner.ui.home.banner.BannerFragment
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

suspend fun OrdersListFragment.observeState(stateValue: FilterState) {
    ordersAdapter.update(stateValue.orders)

    val binding = this.binding

    val isFiltersOpened = stateValue.isFiltersOpened
    val isEmpty = stateValue.isEmpty
    val filters = stateValue.filters

    // Empty comes before filters opened, so with both true the sheet stays collapsed and the chip
    // hidden.
    when {
        isEmpty -> {
            binding.supplierFilter.hide()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.shadow.visibility = View.GONE
        }
        isFiltersOpened -> {
            binding.supplierFilter.hide()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            binding.shadow.visibility = View.VISIBLE
            // Each filter item is bound into the container for its supplier state. A null state
            // goes to the all container, and any other state is only logged.
            filters.forEach { filterItem ->
                when (filterItem.supplierState) {
                    null -> bindFilterItem(binding.allContainer, filterItem)
                    SupplierState.WAITING_FOR_ACCEPTANCE -> bindFilterItem(binding.newContainer, filterItem)
                    SupplierState.PREPARING -> bindFilterItem(binding.preparingContainer, filterItem)
                    SupplierState.PREPARED -> bindFilterItem(binding.preparedContainer, filterItem)
                    else -> timber.log.Timber.w("unexpected supplierState: ${filterItem.supplierState}")
                }
            }
        }
        else -> {
            binding.supplierFilter.show()
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.shadow.visibility = View.GONE
        }
    }


    val isSupplierOpen = stateValue.isSupplierOpen
    val isMultiLocation = stateValue.isMultiLocation

    binding.emptyContainer.visibility = if (isEmpty) View.VISIBLE else View.GONE

    // When not a tablet, the inner pane shows only when there are orders, and the list then
    // narrows to order_list_width; with no orders the list takes the full width. On tablets the
    // inner pane is always hidden.
    if (!isTablet) {
        binding.innerContainer?.let { it.isVisible = !isEmpty }
        binding.listContainer?.updateLayoutParams {
            width = if (isEmpty) {
                MATCH_PARENT
            } else  {
                resources.getDimensionPixelSize(R.dimen.order_list_width)
            }
        }
    } else {
        binding.innerContainer?.let { it.isVisible = false }
    }

    // The empty action button is shown only when neither flag is set, together with the on-pause
    // texts.
    if (isSupplierOpen || isMultiLocation) {
        binding.btnEmptyAction.visibility = View.GONE
        binding.emptyTitle.setText(R.string.new_order_screen_empty_title)
        binding.emptyDescription.setText(R.string.new_order_screen_empty_description)
    } else {
        binding.btnEmptyAction.visibility = View.VISIBLE
        binding.emptyTitle.setText(R.string.new_order_on_pause_empty_title)
        binding.emptyDescription.setText(R.string.new_order_on_pause_empty_description)
    }

    // Update selected state title
    val filterName = stateValue.selectedSupplierState?.toTitleRes() ?: R.string.home_side_item_all
    binding.supplierFilter.setText(filterName)

    val isNotEmpty = !isTablet && !isEmpty
    val bannerFragment = childFragmentManager.findFragmentById(R.id.bannerFragment)

    if (bannerFragment is BannerFragment) {
        // needsRefresh is true when orders are shown off a tablet, or when the banner itself
        // reports a tablet.
        bannerFragment.needsRefresh = isNotEmpty || bannerFragment.isTablet
        bannerFragment.viewModel.setEvent(BannerClick.PauseBannerDoNotShow(isEmpty))
    } else {
        timber.log.Timber.wtf("BannerFragment is null")
    }


    updateToolbarTitle(stateValue.multiLocationTitle)
}
