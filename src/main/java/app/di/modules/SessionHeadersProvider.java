/*
 * Builds a HeadersInterceptor whose header source combines the session storage with the common
 * header map.
 */
package app.di.modules;

import app.session.state.SessionStorage;
import app.network.headers.HeadersInterceptor;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SessionHeadersProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Map<String, String>> commonHeadersProvider;
  public final javax.inject.Provider<SessionStorage> sessionCacheProvider;

  public SessionHeadersProvider(javax.inject.Provider<Map<String, String>> commonHeadersProvider,
      javax.inject.Provider<SessionStorage> sessionCacheProvider) {
    // Unlike ApiHeadersInterceptorProvider, this variant also depends on session state as well as
    // the common headers.
    this.commonHeadersProvider = commonHeadersProvider;
    this.sessionCacheProvider = sessionCacheProvider;
  }

  @Override
  public Object get() {
    Map<String, String> commonHeadersMap = this.commonHeadersProvider.get();
    SessionStorage sessionCache = (SessionStorage) this.sessionCacheProvider.get();
    Intrinsics.checkNotNullParameter(commonHeadersMap, "commonHeadersMap");
    Intrinsics.checkNotNullParameter(sessionCache, "sessionCache");
    // Both inputs are fetched once per get() and given to MergedSettingsProvider, which the
    // interceptor receives as a zero-argument function.
    return new HeadersInterceptor((kotlin.jvm.functions.Function0) new MergedSettingsProvider(sessionCache, commonHeadersMap));
  }
}
