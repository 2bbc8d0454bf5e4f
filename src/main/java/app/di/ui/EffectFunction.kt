/*
 * Turns each one-shot order-detail event into a UI side effect on the given fragment: navigation,
 * dialogs, a dial intent, the chat screen or an error message. As a suspend function type it runs
 * once per event for whoever collects the events. It keeps no state besides the fragment. Tablet
 * and phone layouts take different routes: tablets navigate through the nav graph, while phones
 * use fragment transactions or a child dialog.
 */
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

class EffectFunction(private val fragment: OrderDetailFragment) :
	suspend (OrderDetailEvent) -> Unit {

	/**
	 * Every branch needs the fragment to be attached, because requireContext and requireActivity
	 * throw IllegalStateException otherwise.
	 */
	override suspend fun invoke(event: OrderDetailEvent) {
		when (event) {
			is OrderDetailEvent.NavigateBundleEvent -> {
				// Opens the edit screen with the bundle already built into the event, and passes
				// no navigation options.
				fragment.findNavController().navigate(
					R.id.orderEditFragment,
					event.navigationBundle,
					null
				)
			}
			is OrderDetailEvent.ShowZendeskChat -> {
				MessagingActivity.builder()
					.withEngines(ChatEngine.engine())
					.show(fragment.requireActivity(), event.chatConfiguration)
			}
			is OrderDetailEvent.ErrorEvent -> {
				ErrorHandler.showError(fragment.requireContext(), event.error, true)
			}
			is OrderDetailEvent.DeselectOrder -> {
				fragment.closeWithOrder(event.orderId)
			}
			is OrderDetailEvent.CallPhoneEvent -> {
				val context = fragment.requireContext()
				val phone = event.phoneNumber
				val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
				val resolveIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
				// Resolving the intent first means startActivity is never reached with an intent
				// that no activity on the device can handle.
				val info = resolveIntent.resolveActivityInfo(context.packageManager, resolveIntent.flags)
				// Dial only when an exported activity can handle the intent
				if (info != null && info.exported) {
					context.startActivity(intent)
				}
			}
			is OrderDetailEvent.SetBadgeCountEvent -> {
				// A null count becomes 0, so the preparation-time screen always receives an int
				// under "averageCookingTime".
				val badgeCount = event.badgeCount ?: 0
				if (fragment.isTablet) {
					fragment.findNavController().navigate(
						R.id.selectPreparationTimeFragment,
						Bundle().apply { putInt("averageCookingTime", badgeCount) },
						null
					)
				} else {
					// On phones the picker replaces the inner container and goes on the back
					// stack, so Back pops the transaction and returns to the order detail.
					val transaction = fragment.parentFragmentManager.beginTransaction()
					transaction.replace(
						R.id.flInnerContainer,
						SelectPreparationTimeFragment().apply {
							arguments = (Bundle().apply { putInt("averageCookingTime", badgeCount) })
						}
					)
					transaction.addToBackStack("SelectPreparationTime")
					transaction.commit()
				}
			}
			is OrderDetailEvent.ShowCanceledOrderDialog -> {
				fragment.requireActivity().showDialog(
					fragment.getString(R.string.reject_order_success_title),
					fragment.getString(R.string.reject_order_success_message),
					fragment.getString(R.string.dialog_btn_ok)
				)
				// After the success dialog is requested, the order is closed the same way as for
				// DeselectOrder.
				fragment.closeWithOrder(event.orderId)
			}
			is OrderDetailEvent.DismissEvent -> {
				// Wrapping the context gives the Material dialog the app theme, whatever theme the
				// fragment's context carries.
				MaterialAlertDialogBuilder(
					ContextThemeWrapper(fragment.requireContext(), R.style.Theme_RocketPartner)
				).apply {
					setTitle(R.string.cooking_order_retail_dialog_title)
					setMessage(R.string.cooking_order_retail_dialog_message)
					// The user must press a button. Only the positive one runs
					// FragmentDialogClickListener, and the null negative listener just dismisses
					// the dialog.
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
			is OrderDetailEvent.OrderIdDisplayEvent -> {
				// Both routes pass the display id under "orderDisplayId". Tablets reach the
				// rejection dialog through the nav graph, and phones show it as a child dialog
				// tagged "OrderRejection".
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
						arguments = (Bundle().apply { putString("orderDisplayId", args.orderDisplayId) })
						show(fragment.childFragmentManager, "OrderRejection")
						isCancelable = false
					}
				}
			}
		}
	}
}
