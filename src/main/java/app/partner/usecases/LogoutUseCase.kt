/*
 * Logs the user out in one suspend call that runs its steps in order. It stores the reason, clears
 * the cached supplier, location and order-pick data, refreshes orders, resets the chat identity,
 * and returns the result of the session refresh.
 */
package app.partner.usecases

import com.core.result.Result
import app.session.AuthRepository
import app.session.state.LocationRepository
import app.session.state.LogoutReason
import app.session.state.OrderPickRepository
import app.session.state.SessionStorage
import ua.obdavo.app.partner.domain.repositories.OrderRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository
import zendesk.chat.Chat

class LogoutUseCase(
    private val sessionCache: SessionStorage,
    private val supplierRepository: SupplierRepository,
    private val multiLocationCache: LocationRepository,
    private val orderRepository: OrderRepository,
    private val messagingClient: AuthRepository,
    private val zendeskChat: Chat,
    private val ordersPickCache: OrderPickRepository,
) {
    suspend operator fun invoke(reason: LogoutReason): Result<Unit> {
        // The reason is recorded before any cached data is cleared.
        sessionCache.setLogoutReason(reason = reason)
        supplierRepository.clearSupplierAndPeriod()
        multiLocationCache.clearLocations()
        ordersPickCache.clearOrderPicks()
        orderRepository.refreshOrders()
        zendeskChat.resetIdentity()
        // Only this last step's result reaches the caller, and the earlier calls' return values
        // are ignored. If any earlier step throws, the remaining steps, including this refresh, do
        // not run.
        return messagingClient.refreshSession()
    }
}
