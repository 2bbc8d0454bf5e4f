/*
 * Updates subscription state from server replies: a rejection sets Rejected unless the
 * subscription is already unsubscribed, a confirmation sets Confirmed even over an earlier
 * rejection, and other types change nothing.
 */
package app.cable.subscription

import app.cable.state.SubscriptionStatus
import com.obdavo.scarletx.cable.internal.model.CableMessage

internal class SubscriptionStatusHandler(
    private val subscription: ChannelSubscriptionDelegate
) {

    fun handle(message: CableMessage) {
        if (message.type == "reject_subscription") {
            if (subscription.isUnsubscribed.not()) {
                subscription.state.value =
                    SubscriptionStatus.Rejected(reason = SubscriptionStatus.Reason.Rejected)
            }
        } else if (message.type == "confirm_subscription") {
            subscription.state.value = SubscriptionStatus.Confirmed
        }
    }

}
