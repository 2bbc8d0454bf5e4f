/*
 * Defines the one-shot effects the order detail screen can emit, as a closed MviEffect hierarchy
 * so a when over them can be exhaustive. Data-class cases compare by their ids or configuration,
 * while the plain classes compare by identity. The companion adds factory functions that build
 * these cases.
 */
package app.di.ui

import android.os.Bundle
import app.base.mvi.MviEffect
import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Order
import zendesk.chat.ChatConfiguration

sealed class OrderDetailEvent: MviEffect {
	object DismissEvent: OrderDetailEvent()

	class OrderIdDisplayEvent(val orderDisplayId: String): OrderDetailEvent()

	class SetBadgeCountEvent(val badgeCount: Int?): OrderDetailEvent()

	data class DeselectOrder(val orderId: Long): OrderDetailEvent()
	class NavigateBundleEvent(val navigationBundle: Bundle): OrderDetailEvent()

	class CallPhoneEvent(val phoneNumber: String): OrderDetailEvent()

	data class ShowCanceledOrderDialog(val orderId: Long): OrderDetailEvent()

	class ErrorEvent(val error: Throwable): OrderDetailEvent()

	data class ShowZendeskChat(val chatConfiguration: ChatConfiguration): OrderDetailEvent()

	/** The view model's names for these effects. */
	@Suppress("FunctionName")
	companion object {
		/**
		 * Each factory returns the base type, so callers depend only on OrderDetailEvent; most
		 * simply wrap their argument in one case.
		 */
		fun CloseOrderDetailSideEffect(order: Order): OrderDetailEvent = OrderIdDisplayEvent(order.orderId)
		fun CallCourierSideEffect(phone: String): OrderDetailEvent = CallPhoneEvent(phone)
		fun ShowPreparationTimeDialogSideEffect(averageCookingTime: Int?): OrderDetailEvent = SetBadgeCountEvent(averageCookingTime)
		fun ShowErrorSideEffect(error: Throwable): OrderDetailEvent = ErrorEvent(error)
		fun BundleStateProvider(bundle: Bundle): OrderDetailEvent = NavigateBundleEvent(bundle)
		fun HideOrderSideEffect(orderId: Long): OrderDetailEvent = DeselectOrder(orderId)
		fun ShowCollectProgressSideEffect(collected: Int, total: Int): OrderDetailEvent = DismissEvent
		/**
		 * Success becomes ShowZendeskChat with its value and Failure becomes ErrorEvent with its
		 * exception, so a failed chat setup surfaces as an error effect.
		 */
		fun OpenChatSideEffect(configuration: Result<ChatConfiguration>): OrderDetailEvent = when (configuration) {
			is Result.Success -> ShowZendeskChat(configuration.value)
			is Result.Failure -> ErrorEvent(configuration.exception)
		}
	}
}
