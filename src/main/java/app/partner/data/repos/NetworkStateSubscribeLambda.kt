/*
 * Asks OrderSyncManager to update orders when called with true; false does nothing.
 */
package app.partner.data.repos

class NetworkStateSubscribeLambda(
    private val manager: OrderSyncManager,
) {
    suspend operator fun invoke(it: Boolean) {
        if (it) {
            manager.updateOrders("networkStateFlow", 0)
        }
    }
}
