/*
 * Reacts to one-off order events on the orders list fragment. A selected order either opens a
 * detail screen through navigation or swaps the embedded detail pane, an error goes to
 * ErrorHandler, and a clear shows a short toast. selectedSupplierId is the state kept between
 * events, so selecting the same id again does not repeat the transaction.
 */
package app.filter.state

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.NavHostFragment
import app.common.ErrorHandler
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.list.OrdersListFragment

suspend fun OrdersListFragment.observeEvent(eventValue: OrderEvent) {
    when (eventValue) {
        is OrderEvent.OrderSelected -> whenStarted O@{
            if (isTablet) {
                if (eventValue.fromClick) {
                    val navController = NavHostFragment.findNavController(this@observeEvent)
                    // A null id ends the block without navigating, and the O label makes the
                    // return leave only the whenStarted lambda.
                    val orderId = eventValue.itemId ?: return@O
                    navController.navigate(
                        R.id.orderDetailFragment,
                        bundleOf("orderId" to orderId),
                        null
                    )
                }
            } else {
                // Comparing with the stored id means selecting 42 and then 42 again does nothing,
                // while a change to null clears the pane.
                if (eventValue.itemId != selectedSupplierId) {
                    selectedSupplierId = eventValue.itemId

                    if (selectedSupplierId != null) {
                        childFragmentManager.commit {
                            replace(
                                R.id.flInnerContainer,
                                childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, "ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment").apply {
                                    arguments = bundleOf("orderId" to selectedSupplierId)
                                },
                            )                        }
                    } else {
                        childFragmentManager.commit {
                            childFragmentManager.findFragmentById(R.id.flInnerContainer)?.let { fragment ->
                                remove(fragment)
                            }
                        }
                    }
                }

                // Only selections not made by a click scroll the list, and posting delays the
                // scroll until the main thread has handled the messages already queued.
                if (!eventValue.fromClick && !isTablet) {
                    binding.recyclerView.post(ScrollToOrderRunnable(
                        this@observeEvent,
                        viewModel.state.value.orders,
                        eventValue.itemId
                    ))
                }
            }
        }

        is OrderEvent.Error -> {
            ErrorHandler.showError(
                context = requireContext(),
                exc = eventValue.throwable,
                alwaysDialog = true
            )
        }

        OrderEvent.Cleared -> {
            Toast.makeText(requireContext(), getString(R.string.resume_dialog_title), Toast.LENGTH_SHORT).show()
        }
    }
}
