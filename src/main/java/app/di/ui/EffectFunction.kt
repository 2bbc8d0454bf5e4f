package app.di.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import app.common.extensions.showDialog
import app.partner.home.dialog.support.OrderRejectionDialogFragmentArgs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.dialogs.OrderRejectionDialogFragment
import ua.obdavo.app.partner.ui.home.order_details.OrderDetailFragment
import ua.obdavo.app.partner.ui.home.select_preparation_time.SelectPreparationTimeFragment
import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity

/**
 * Maps each one-shot effect to a UI action. Tablets use the nav graph, while phones use fragment
 * transactions and dialogs.
 */
class EffectFunction(private val fragment: OrderDetailFragment) :
	suspend (OrderDetailContract.Effect) -> Unit {

	override suspend fun invoke(event: OrderDetailContract.Effect) {
		when (event) {
			is OrderDetailContract.Effect.NavigateBundleEvent -> {
				fragment.findNavController().navigate(
					R.id.orderEditFragment,
					event.navigationBundle,
					null
				)
			}
			is OrderDetailContract.Effect.ShowZendeskChat -> {
				MessagingActivity.builder()
					.withEngines(ChatEngine.engine())
					.show(fragment.requireActivity(), event.chatConfiguration)
			}
			is OrderDetailContract.Effect.ErrorEvent -> {
				ErrorHandler.showError(fragment.requireContext(), event.error, true)
			}
			is OrderDetailContract.Effect.DeselectOrder -> {
				fragment.closeWithOrder(event.orderId)
			}
			is OrderDetailContract.Effect.CallPhoneEvent -> {
				val context = fragment.requireContext()
				val phone = event.phoneNumber
				// ACTION_DIAL only opens the dialer with the number filled in. It places no call
				// and needs no call permission.
				val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
				val resolveIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
				val info = resolveIntent.resolveActivityInfo(context.packageManager, resolveIntent.flags)
				// Dial only when an exported activity can handle the intent
				if (info != null && info.exported) {
					context.startActivity(intent)
				}
			}
			is OrderDetailContract.Effect.SetBadgeCountEvent -> {
				// A null count is sent as 0 under the "averageCookingTime" key.
				val badgeCount = event.badgeCount ?: 0
				// The result listener is registered before the picker opens, so its result is
				// delivered to this fragment.
				fragment.registerResultListener("selectPreparationTime")
				if (fragment.isTablet) {
					fragment.findNavController().navigate(
						R.id.selectPreparationTimeFragment,
						Bundle().apply { putInt("averageCookingTime", badgeCount) },
						null
					)
				} else {
					// Phones put the picker in flInnerContainer with a named back-stack entry
					// instead of using the nav graph.
					val transaction = fragment.parentFragmentManager.beginTransaction()
					transaction.g(
						R.id.flInnerContainer,
						SelectPreparationTimeFragment().apply {
							A0(Bundle().apply { putInt("averageCookingTime", badgeCount) })
						}
					)
					transaction.addToBackStack("SelectPreparationTime")
					transaction.d()
				}
			}
			is OrderDetailContract.Effect.ShowCanceledOrderDialog -> {
				fragment.requireActivity().showDialog(
					fragment.getString(R.string.reject_order_success_title),
					fragment.getString(R.string.reject_order_success_message),
					fragment.getString(R.string.dialog_btn_ok)
				)
				// The confirmation dialog is shown on the activity before the order is closed.
				fragment.closeWithOrder(event.orderId)
			}
			is OrderDetailContract.Effect.DismissEvent -> {
				MaterialAlertDialogBuilder(
					ContextThemeWrapper(fragment.s(), R.style.Theme_RocketPartner)
				).apply {
					setTitle(R.string.cooking_order_retail_dialog_title)
					setMessage(R.string.cooking_order_retail_dialog_message)
					// The dialog can be left only through its buttons. The negative button has no
					// listener, so it only dismisses.
					setCancelable(false)
					setPositiveButton(
						R.string.cooking_order_retail_dialog_button_positive,
						FragmentDialogClickListener(fragment)
					)
					setNegativeButton(
						R.string.cooking_order_retail_dialog_button_negative,
						null
					)
					show()
				}
			}
			is OrderDetailContract.Effect.OrderIdDisplayEvent -> {
				// The listener is registered on both paths, before the rejection dialog opens.
				fragment.registerResultListener("showOrderRejectionDialog")
				if (fragment.isTablet) {
					val args = OrderRejectionDialogFragmentArgs(event.orderDisplayId)
					fragment.findNavController().navigate(
						R.id.orderRejectionDialog,
						Bundle().apply { putString("orderDisplayId", args.orderDisplayId) },
						null
					)
				} else {
					OrderRejectionDialogFragment().apply {
						val args = OrderRejectionDialogFragmentArgs(event.orderDisplayId)
						A0(Bundle().apply { putString("orderDisplayId", args.orderDisplayId) })
						K0(fragment.r(), "OrderRejection")
						// The rejection dialog cannot be dismissed by back or an outside touch.
						isCancelable = false
					}
				}
			}
		}
	}
}
