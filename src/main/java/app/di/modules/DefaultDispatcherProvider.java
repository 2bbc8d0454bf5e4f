/*
 * Supplies the Default coroutine dispatcher, meant for CPU-bound work.
 */
package app.di.modules;

import java.util.Objects;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
    // Throws with a fixed message if the dispatcher is null.
    Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static final class Holder {
    /**
     * Holder gives one shared provider instance, created on first access.
     */
    public static final DefaultDispatcherProvider INSTANCE = new DefaultDispatcherProvider();
  }
}
