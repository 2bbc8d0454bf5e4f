package app.di.modules;

import java.util.Objects;

import n0.a.n0_2;

public final class IoDispatcherProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    n0.a.b0 dispatcher = n0_2.a;
    // Fails with NullPointerException if the dispatcher field has not been initialised yet.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class Holder {
    public static final IoDispatcherProvider INSTANCE = new IoDispatcherProvider();
  }
}
