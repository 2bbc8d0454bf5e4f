package app.di.modules;

import android.content.Context;
import android.provider.Settings;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads Settings.Secure.ANDROID_ID, which HeadersMapProvider sends as the X-Device-ID header.
 */
public final class AndroidIdProvider implements m0.a.a {
  public final m0.a.a<Context> contextProvider;

  public AndroidIdProvider(m0.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = (Context) this.contextProvider.get();
    Intrinsics.e(context, "context");
    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
    Intrinsics.d(androidId, "Settings.Secure.getStrin\u2026ttings.Secure.ANDROID_ID)");
    return androidId;
  }
}
