/*
 * Lists the actions the order detail screen sends as MviEvent intents: argument-free actions are
 * singletons, while actions with data are classes carrying ids, pick flags, timing or rejection
 * details.
 */
package app.di.ui

import app.base.mvi.MviEvent
import ua.obdavo.app.partner.domain.models.Order

sealed class OrderDetailIntent: MviEvent {
    object OpenChatIntent: OrderDetailIntent()
    object RefreshIntent: OrderDetailIntent()
    object CallCourierIntent: OrderDetailIntent()
    object CloseIntent: OrderDetailIntent()
    object ToggleCollectedIntent: OrderDetailIntent()

    /**
     * skipPickingCheck is false when omitted.
     */
    class MainActionIntent(val skipPickingCheck: Boolean = false): OrderDetailIntent()
    /**
     * orderId is nullable here.
     */
    class SetReadyIntent(val orderId: Long?, val isFirstLaunch: Boolean): OrderDetailIntent()
    class AcceptIntent(val preparationTime: Int): OrderDetailIntent()
    class PickProductIntent(val itemId: Long, val isPicked: Boolean): OrderDetailIntent()
    class PickModifierIntent(val itemId: Long, val modifierId: Long, val isPicked: Boolean): OrderDetailIntent()
    class RejectIntent(val reason: Order.RejectionReason, val comment: String): OrderDetailIntent()
}

/**
 * These component functions let a RejectIntent be destructured, as in val (reason, comment) =
 * intent, yielding reason first and comment second.
 */
operator fun OrderDetailIntent.RejectIntent.component1() = reason
operator fun OrderDetailIntent.RejectIntent.component2() = comment
