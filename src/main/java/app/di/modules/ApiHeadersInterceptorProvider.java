package app.di.modules;

import app.network.headers.HeadersInterceptor;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ApiHeadersInterceptorProvider implements m0.a.a {
  public final m0.a.a<Map<String, String>> headersMapProvider;

  public ApiHeadersInterceptorProvider(m0.a.a<Map<String, String>> headersMapProvider) {
    this.headersMapProvider = headersMapProvider;
  }

  @Override
  public Object get() {
    Map<String, String> headersMap = this.headersMapProvider.get();
    Intrinsics.e(headersMap, "headersMap");
    // The interceptor reads its headers only through MapProvider over this map, with no session
    // data, unlike SessionHeadersProvider.
    return new HeadersInterceptor(new MapProvider(headersMap));
  }
}
