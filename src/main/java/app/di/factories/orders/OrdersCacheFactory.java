/*
 * Creates a new NetworkWatcherHolder around the EventFlowProvider from storeProvider, and asks
 * storeProvider again on every get().
 */
package app.di.factories.orders;

import javax.inject.Provider;

import app.flow.state.EventFlowProvider;

public final class OrdersCacheFactory implements Provider<NetworkWatcherHolder> {
  public final Provider<EventFlowProvider> storeProvider;

  public OrdersCacheFactory(Provider<EventFlowProvider> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public NetworkWatcherHolder get() {
    return new NetworkWatcherHolder(storeProvider.get());
  }
}
