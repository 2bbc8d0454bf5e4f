/*
 * Sends an unsubscribe command for the subscription's identifier and marks the subscription
 * Rejected with reason Unsubscribed, but only while connected.
 */
package app.cable.subscription

import app.cable.state.SubscriptionStatus
import com.obdavo.scarletx.cable.internal.model.CableCommand
import kotlinx.coroutines.flow.FlowCollector

internal class UnsubscribeOnCancel(private val subscription: ChannelSubscriptionDelegate) {

    fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        // Because the state becomes Rejected after sending, a second invoke sends nothing.
        if (subscription.cable.isConnected.get() &&
            subscription.state.value !is SubscriptionStatus.Rejected
        ) {
            subscription.cable.sendCommand(CableCommand("unsubscribe", subscription.identifier))
            subscription.state.value =
                SubscriptionStatus.Rejected(reason = SubscriptionStatus.Reason.Unsubscribed)
        }
    }

}
