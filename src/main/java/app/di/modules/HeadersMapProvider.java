/*
 * Builds the common request header map from app name, platform and the device's Android ID on each
 * call.
 */
package app.di.modules;

import kotlin.jvm.internal.Intrinsics;

public final class HeadersMapProvider implements javax.inject.Provider {
  public final javax.inject.Provider<String> androidIdProvider;

  public HeadersMapProvider(javax.inject.Provider<String> androidIdProvider) {
    this.androidIdProvider = androidIdProvider;
  }

  @Override
  public Object get() {
    String androidId = (String)this.androidIdProvider.get();
    Intrinsics.checkNotNullParameter(androidId, "androidId");
    // A LinkedHashMap keeps the headers in insertion order, so they come out as added here.
    java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
    map.put("X-App-Name", "partner");
    map.put("X-App-Version", "1.16.0");
    map.put("X-Platform", "Android");
    // The device ID is the only value that varies by device; the rest are fixed strings.
    map.put("X-Device-ID", androidId);
    return j0.e.c.x.l.h.x(map);
  }
}
