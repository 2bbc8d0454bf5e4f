/*
 * Builds a SessionAwareCache from an injected SessionCache and ErrorLogger, pairing them with a
 * fresh lifecycle registry on every call.
 */
package app.di.modules;

import app.data.cache.SessionCache;
import app.di.binding.ErrorLogger;
import app.zendesk.session.SessionAwareCache;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class CacheRepositoryProvider implements javax.inject.Provider {
  public final CoreModule module;
  public final javax.inject.Provider<SessionCache> cacheProvider;
  /**
   * Despite its name, this provider yields an ErrorLogger, which is passed on as the cache's third
   * argument.
   */
  public final javax.inject.Provider<ErrorLogger> userIdUseCasesProvider;

  public CacheRepositoryProvider(CoreModule coreModule, javax.inject.Provider<SessionCache> cacheProvider,
      javax.inject.Provider<ErrorLogger> userIdUseCasesProvider) {
    this.module = coreModule;
    this.cacheProvider = cacheProvider;
    this.userIdUseCasesProvider = userIdUseCasesProvider;
  }

  @Override
  public Object get() {
    CoreModule coreModule = this.module;
    SessionCache cache = (SessionCache) this.cacheProvider.get();
    ErrorLogger firebaseUserIdUseCases = (ErrorLogger) this.userIdUseCasesProvider.get();
    // The module is not used to build the result, but a null module still makes get() throw.
    Objects.requireNonNull(coreModule);
    Intrinsics.checkNotNullParameter(cache, "cache");
    Intrinsics.checkNotNullParameter(firebaseUserIdUseCases, "firebaseUserIdUseCases");
    // A new LifecycleRegistry is created per call, so separately built caches never share one
    // registry.
    return (SessionAwareCache)new SessionAwareCache(cache, new com.tinder.scarlet.lifecycle.LifecycleRegistry(0L), firebaseUserIdUseCases);
  }
}
