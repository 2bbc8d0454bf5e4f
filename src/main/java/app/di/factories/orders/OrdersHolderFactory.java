/*
 * Wraps the ChannelSubscription<OrderGson> from ordersProvider in a new OrderChannelHolder on
 * every get(). Whether holders share one subscription depends only on how ordersProvider is
 * scoped.
 */
package app.di.factories.orders;

import javax.inject.Provider;

import app.cable.subscription.ChannelSubscription;
import ua.obdavo.app.partner.data.models.OrderGson;

public final class OrdersHolderFactory implements Provider<OrderChannelHolder> {
  public final Provider<ChannelSubscription<OrderGson>> ordersProvider;

  public OrdersHolderFactory(Provider<ChannelSubscription<OrderGson>> ordersProvider) {
    this.ordersProvider = ordersProvider;
  }

  @Override
  public OrderChannelHolder get() {
    return new OrderChannelHolder(ordersProvider.get());
  }
}
