/*
 * Renders an order-detail view state onto the fragment's binding. Empty and loading states hide
 * the content, while the success state fills the header, the bottom alerts, the buttons and the
 * list. Before the list update, each item whose type matches one of the listener interfaces gets a
 * listener bound to the fragment, and then the items go to the fragment's adapter. Toolbar, timer
 * and order-info views are nullable in the binding, which is why they use safe calls.
 */
package app.di.ui

import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.common.extensions.hide
import app.common.extensions.setTextOrHide
import app.common.extensions.show
import java.time.Duration
import java.time.LocalDateTime
import orderdetail.listeners.ActionListenerItem
import orderdetail.listeners.DividerListenerItem
import orderdetail.listeners.ProductListenerItem
import orderdetail.listeners.RemoveListenerItem
import orderdetail.listeners.RetailListenerItem
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment
import ua.obdavo.app.partner.databinding.FragmentOrderDetailBinding

class SetupStateFunction(private val fragment: OrderDetailFragment) :
	suspend (OrderDetailViewState) -> Unit {

	override suspend fun invoke(state: OrderDetailViewState) {
		// The cast throws ClassCastException if the fragment's binding is of another type.
		val binding = fragment.requireBinding as FragmentOrderDetailBinding
		when (val data = state.orderState) {
			is OrderDetailUiState.EmptyState -> {
				if (fragment.isTablet) {
					fragment.findNavController().navigateUp() //возвращаем в предыдущий
				} else {
					binding.contentGroup.hide()
				}
			}
			is OrderDetailUiState.LoadingState -> {
				binding.contentGroup.hide()
			}
			is OrderDetailUiState.SuccessState -> {
				binding.contentGroup.show()
				if (fragment.isTablet) {
					binding.toolbar?.title = data.orderNumber
					if (data.showPreparationTimer) {
						binding.timeProgressBar?.show()
						// Elapsed time runs from startPreparingAt to now, and with no start time
						// it is zero and the timer starts now. For example, a 20-minute
						// preparation started 5 minutes ago gives a total of 20 min with 5 min
						// elapsed.
						binding.timeProgressBar?.setTimes(
							Duration.ofMinutes(data.preparationTime),
							LocalDateTime.now().let { now ->
								Duration.between(data.startPreparingAt ?: now, now)
							},
							data.startPreparingAt ?: LocalDateTime.now()
						)
					} else {
						binding.timeProgressBar?.hide()
					}
				} else {
					binding.orderInfoContainer?.show()
					binding.tvOrderNumber?.text = data.orderNumber
					binding.tvPaymentInfo?.text = data.paymentInfo
				}
				binding.tvChangeOrder.isVisible = data.isEditOrderAvailable
				binding.tvBottomAlert.setTextOrHide(data.alertText)
				binding.tvBottomAlertLarge.setTextOrHide(data.bottomAlertText)
				// Close and accept buttons show only when there is no large bottom alert, so the
				// two never appear together.
				binding.viewGroupCloseAccept.isVisible = data.bottomAlertText == null
				binding.btnAccept.text = data.acceptButtonTitle
				binding.btnAccept.isEnabled = data.isAcceptButtonEnabled
				binding.btnCancelOrder.isVisible = data.isCancelButtonAvailable
				
				// Items matching none of the listener types are passed to the adapter unchanged.
				data.items.forEach {
					when (it) {
						is ActionListenerItem -> it.setListener(FragmentRetryListener(fragment))
						is RemoveListenerItem -> it.setListener(FragmentCancelListener(fragment))
						is DividerListenerItem -> it.setListener(FragmentCloseListener(fragment))
						is RetailListenerItem -> it.setListener(FragmentPhotoListener(fragment))
						is ProductListenerItem -> it.setListener(FragmentItemListener(fragment))
					}
				}
				// The adapter gets the same list whose items just received their listeners, so
				// rows bind with their handlers already attached.
				fragment.adapter.updateAsync(data.items, false, null)
			}
		}
		// Runs after the when for every state, so the progress overlay depends only on
		// showProgress and not on orderState.
		binding.loadingContainer.isVisible = state.showProgress
	}
}
