/*
 * Supplies the IO coroutine dispatcher, meant for blocking input and output work.
 */
package app.di.modules;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
    // Throws with a fixed message if the dispatcher is null.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class Holder {
    public static final IoDispatcherProvider INSTANCE = new IoDispatcherProvider();
  }
}
