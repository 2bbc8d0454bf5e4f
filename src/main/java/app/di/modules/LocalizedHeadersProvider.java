/*
 * Builds a header map with the current language and a Partner marker, then merges in the injected
 * common headers.
 */
package app.di.modules;

import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LocalizedHeadersProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Map<String, String>> commonHeadersProvider;

  public LocalizedHeadersProvider(javax.inject.Provider<Map<String, String>> commonHeadersProvider) {
    this.commonHeadersProvider = commonHeadersProvider;
  }

  @Override
  public Object get() {
    Map<String, String> commonHeaders = this.commonHeadersProvider.get();
    Intrinsics.checkNotNullParameter(commonHeaders, "commonHeaders");
    java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
    // The default locale is read on every call, so a locale change shows up in maps built
    // afterwards.
    Locale locale = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
    // Only the language code is sent; for a locale of en_US the header value is "en".
    String language = locale.getLanguage();
    Intrinsics.checkNotNullExpressionValue(language, "Locale.getDefault().language");
    map.put("Accept-Language", language);
    map.put("Partner", "Android");
    // putAll runs last, so a key present in both maps keeps the common value; a common "Partner"
    // entry would replace "Android".
    map.putAll(commonHeaders);
    return j0.e.c.x.l.h.x(map);
  }
}
