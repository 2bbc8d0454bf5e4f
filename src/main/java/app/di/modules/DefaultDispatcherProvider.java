package app.di.modules;

import java.util.Objects;

import n0.a.n0_2;

public final class DefaultDispatcherProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    n0.a.b0 dispatcher = n0_2.c;
    // Guards the contract of a provider declared non-null. A null dispatcher fails here with this
    // message.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class Holder {
    public static final DefaultDispatcherProvider INSTANCE = new DefaultDispatcherProvider();
  }
}
