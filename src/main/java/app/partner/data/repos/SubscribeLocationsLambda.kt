/*
 * Asks OrderSyncManager to update orders on every call, tagged with a selected-locations source.
 */
package app.partner.data.repos

class SubscribeLocationsLambda(
    private val manager: OrderSyncManager,
) {
    suspend operator fun invoke() {
        manager.updateOrders("SelectedLocationsIdsFlow", 0)
    }
}
