/*
 * Assembles OrderSocketDependencies from a SupplierRepository, the order channel subscription and
 * two multi-location use cases, each taken from its own provider.
 */
package app.di.factories.orders;

import javax.inject.Provider;

import app.cable.subscription.ChannelSubscription;
import app.partner.usecases.IsMultiLocationEnabledUseCase;
import app.partner.usecases.MultiLocationRepositoryUseCase;
import ua.obdavo.app.partner.data.models.OrderGson;
import ua.obdavo.app.partner.domain.repositories.SupplierRepository;

/**
 * Each get() builds new OrderSocketDependencies. Whether its Cache is shared with other users of
 * ChannelSubscription<OrderGson> depends on that provider's scope.
 */
public final class OrdersListFactory implements Provider<OrderSocketDependencies> {
  public final Provider<SupplierRepository> apiProvider;

  public final Provider<ChannelSubscription<OrderGson>> gsonProvider;

  public final Provider<IsMultiLocationEnabledUseCase> paginatorProvider;

  public final Provider<MultiLocationRepositoryUseCase> errorMapperProvider;

  /**
   * Only stores the four providers, so building the factory never constructs any dependency.
   */
  public OrdersListFactory(Provider<SupplierRepository> apiProvider,
      Provider<ChannelSubscription<OrderGson>> gsonProvider, Provider<IsMultiLocationEnabledUseCase> paginatorProvider,
      Provider<MultiLocationRepositoryUseCase> errorMapperProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.paginatorProvider = paginatorProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public OrderSocketDependencies get() {
    // Providers are called left to right in constructor order. Field names differ from their
    // types: paginatorProvider supplies IsMultiLocationEnabledUseCase and errorMapperProvider
    // supplies MultiLocationRepositoryUseCase, so match by type when reordering.
    return new OrderSocketDependencies(apiProvider.get(), gsonProvider.get(), paginatorProvider.get(), errorMapperProvider.get());
  }
}
