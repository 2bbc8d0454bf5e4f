/*
 * Creates a NetworkWatcher for the injected context, with a null check on the context first.
 */
package app.di.modules;

import android.content.Context;
import app.flow.state.EventFlowProvider;
import app.network.watcher.NetworkWatcher;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkWatcherProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Context> contextProvider;

  public NetworkWatcherProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = (Context) this.contextProvider.get();
    // This check and the one below both test the same context, so a null context fails at the
    // first.
    Intrinsics.checkNotNullParameter(context, "$this$networkWatcher");
    int dispatcher = EventFlowProvider.INITIAL_VALUE;
    Intrinsics.checkNotNullParameter(context, "context");
    // A new watcher is built on every get(); sharing depends on the caller's scoping.
    return new NetworkWatcher(context);
  }
}
