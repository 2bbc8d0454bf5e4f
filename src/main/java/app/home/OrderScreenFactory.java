/*
 * Builds HomeViewModel from a HomeConnectionUiModelMapper, order-status, supplier-refresh and
 * session-refresh use cases, SessionStorage and the order ChannelSubscription. The constructor
 * only stores providers, and each get() resolves all six and creates a new view model.
 */
package app.home;

import javax.inject.Provider;

import app.cable.subscription.ChannelSubscription;
import app.partner.usecases.OrderStatusUseCase;
import app.partner.usecases.RefreshSupplierUseCase;
import app.partner.usecases.SessionRefreshUseCase;
import app.session.state.SessionStorage;
import ua.obdavo.app.partner.data.models.OrderGson;

public final class OrderScreenFactory implements Provider<HomeViewModel> {
  public final Provider<HomeConnectionUiModelMapper> screenProvider;

  public final Provider<OrderStatusUseCase> orderRepositoryProvider;

  public final Provider<SessionStorage> cartProvider;

  public final Provider<RefreshSupplierUseCase> addressProvider;

  public final Provider<ChannelSubscription<OrderGson>> observerProvider;

  public final Provider<SessionRefreshUseCase> paymentProvider;

  public OrderScreenFactory(Provider<HomeConnectionUiModelMapper> screenProvider,
      Provider<OrderStatusUseCase> orderRepositoryProvider, Provider<SessionStorage> cartProvider,
      Provider<RefreshSupplierUseCase> addressProvider,
      Provider<ChannelSubscription<OrderGson>> observerProvider,
      Provider<SessionRefreshUseCase> paymentProvider) {
    this.screenProvider = screenProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.cartProvider = cartProvider;
    this.addressProvider = addressProvider;
    this.observerProvider = observerProvider;
    this.paymentProvider = paymentProvider;
  }

  @Override
  public HomeViewModel get() {
    // Arguments follow the constructor's order. screenProvider yields the mapper type
    // EmptyMarkerFactory produces, cartProvider yields SessionStorage and paymentProvider yields
    // SessionRefreshUseCase, so names are not a guide to types.
    return new HomeViewModel(screenProvider.get(), orderRepositoryProvider.get(), cartProvider.get(), addressProvider.get(), observerProvider.get(), paymentProvider.get());
  }

}
