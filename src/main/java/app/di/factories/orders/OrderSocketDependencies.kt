package app.di.factories.orders

import app.cable.subscription.ChannelSubscription
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.MultiLocationRepositoryUseCase
import ua.obdavo.app.partner.data.models.OrderGson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

/**
 * Groups what order socket handling needs: supplier data, the order channel subscription and the
 * multi-location checks. Invoking it gives the channel's orders of the current location(s), logged.
 */
class OrderSocketDependencies(
    val supplierRepository: SupplierRepository,
    val orderChannelSubscription: ChannelSubscription<OrderGson>,
    val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
    val getSelectedLocationsIdsUseCase: MultiLocationRepositoryUseCase
) {
    operator fun invoke(): Flow<Order> =
        OrderSocketMapFlow(OrderSocketFilterFlow(orderChannelSubscription, this)).onEach(OrderSocketLogger()::invoke)
}
