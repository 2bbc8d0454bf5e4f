package app.di.factories.orders

import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.MultiLocationRepositoryUseCase
import ua.obdavo.app.partner.data.models.OrderGson
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

/**
 * Groups what order socket handling needs: supplier data, the order channel subscription and the
 * multi-location checks.
 */
class OrderSocketDependencies(
    val supplierRepository: SupplierRepository,
    val orderChannelSubscription: j0.f.b.a.c.b<OrderGson>,
    val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
    val getSelectedLocationsIdsUseCase: MultiLocationRepositoryUseCase
)
