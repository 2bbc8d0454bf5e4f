package app.di.ui

import android.os.Bundle
import app.base.mvi.MviEffect
import zendesk.chat.ChatConfiguration

/**
 * Sealed, so a when over these effects can cover every case.
 */
sealed class OrderDetailEvent: MviEffect {
	object DismissEvent: OrderDetailEvent()

	class OrderIdDisplayEvent(val orderDisplayId: String): OrderDetailEvent()

	class SetBadgeCountEvent(val badgeCount: Int?): OrderDetailEvent()

	/**
	 * Data classes, so two events with the same orderId compare equal.
	 */
	data class DeselectOrder(val orderId: Long): OrderDetailEvent()
	class NavigateBundleEvent(val navigationBundle: Bundle): OrderDetailEvent()

	class CallPhoneEvent(val phoneNumber: String): OrderDetailEvent()

	data class ShowCanceledOrderDialog(val orderId: Long): OrderDetailEvent()

	class ErrorEvent(val error: Throwable): OrderDetailEvent()

	data class ShowZendeskChat(val chatConfiguration: ChatConfiguration): OrderDetailEvent()
}
