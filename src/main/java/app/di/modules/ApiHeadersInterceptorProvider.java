/*
 * Builds a HeadersInterceptor whose header source is the injected string map, wrapped in a
 * MapProvider.
 */
package app.di.modules;

import app.network.headers.HeadersInterceptor;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ApiHeadersInterceptorProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Map<String, String>> headersMapProvider;

  public ApiHeadersInterceptorProvider(javax.inject.Provider<Map<String, String>> headersMapProvider) {
    this.headersMapProvider = headersMapProvider;
  }

  @Override
  public Object get() {
    Map<String, String> headersMap = this.headersMapProvider.get();
    Intrinsics.checkNotNullParameter(headersMap, "headersMap");
    // The map is fetched once per get() and handed to MapProvider, which the interceptor receives
    // as a zero-argument function.
    return new HeadersInterceptor((kotlin.jvm.functions.Function0) new MapProvider(headersMap));
  }
}
