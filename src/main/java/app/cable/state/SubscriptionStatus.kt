package app.cable.state

/**
 * Where a channel subscription stands with the server: [Pending] until the server confirms or
 * rejects the last subscribe command.
 */
sealed class SubscriptionStatus {

    object Pending : SubscriptionStatus()

    object Confirmed : SubscriptionStatus()

    data class Rejected(val reason: Reason) : SubscriptionStatus()

    enum class Reason { Rejected, Unsubscribed }
}
