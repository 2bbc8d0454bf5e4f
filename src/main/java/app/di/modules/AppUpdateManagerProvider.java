/*
 * Creates a Play Core AppUpdateManager from the injected context, with null checks on both the
 * context and the factory result.
 */
package app.di.modules;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateManagerProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Context> contextProvider;

  public AppUpdateManagerProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = (Context) this.contextProvider.get();
    Intrinsics.checkNotNullParameter(context, "context");
    // Each get() calls the factory again, so reuse depends on how this provider is scoped by its
    // caller.
    AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(context);
    // A null from the factory raises an exception here instead of reaching callers.
    Intrinsics.checkNotNullExpressionValue(appUpdateManager, "AppUpdateManagerFactory.create(context)");
    return appUpdateManager;
  }
}
