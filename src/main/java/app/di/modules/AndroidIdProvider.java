/*
 * Supplies the device's Android ID, read from the secure settings through the injected context
 * each time get() is called.
 */
package app.di.modules;

import android.content.Context;
import android.provider.Settings;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidIdProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Context> contextProvider;

  public AndroidIdProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = (Context) this.contextProvider.get();
    // Throws before the settings lookup if the context provider yields null.
    Intrinsics.checkNotNullParameter(context, "context");
    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
    // A null setting value is rejected here with an exception rather than returned to the caller.
    Intrinsics.checkNotNullExpressionValue(androidId, "Settings.Secure.getStrin\u2026ttings.Secure.ANDROID_ID)");
    return androidId;
  }
}
