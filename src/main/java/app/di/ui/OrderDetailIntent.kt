package app.di.ui

import app.base.mvi.MviEvent
import ua.obdavo.app.partner.domain.models.Order

sealed class OrderDetailIntent: MviEvent {
    /**
     * Intents that carry no data are singletons.
     */
    object DismissIntent: OrderDetailIntent()
    object RefreshIntent: OrderDetailIntent()
    object RetryIntent: OrderDetailIntent()
    object CloseIntent: OrderDetailIntent()
    object CancelIntent: OrderDetailIntent()

    /**
     * enabled is false when omitted.
     */
    class SetEditableIntent(val enabled: Boolean = false): OrderDetailIntent()
    /**
     * orderId is nullable here, unlike the timer and preparation intents.
     */
    class SetReadyIntent(val orderId: Long?, val flag: Boolean): OrderDetailIntent()
    class SetCountIntent(val count: Int): OrderDetailIntent()
    class SetTimerIntent(val orderId: Long, val flag: Boolean): OrderDetailIntent()
    class SetPreparationIntent(val orderId: Long, val targetId: Long, val flag: Boolean): OrderDetailIntent()
    class RejectIntent(val reason: Order.RejectionReason, val comment: String): OrderDetailIntent()
}

// The names the view model reads the intents' values under.
val OrderDetailIntent.SetReadyIntent.isFirstLaunch get() = flag
val OrderDetailIntent.SetCountIntent.preparationTime get() = count
val OrderDetailIntent.SetEditableIntent.flag get() = enabled
val OrderDetailIntent.SetTimerIntent.id get() = orderId
val OrderDetailIntent.SetTimerIntent.timers get() = flag
val OrderDetailIntent.SetPreparationIntent.itemId get() = targetId
val OrderDetailIntent.SetPreparationIntent.inPreparation get() = flag
operator fun OrderDetailIntent.RejectIntent.component1() = reason
operator fun OrderDetailIntent.RejectIntent.component2() = comment
