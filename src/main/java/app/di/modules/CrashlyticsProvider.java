/*
 * Returns the shared FirebaseCrashlytics instance after confirming the owning module is non-null.
 */
package app.di.modules;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsProvider implements javax.inject.Provider {
  public final CoreModule module;

  public CrashlyticsProvider(CoreModule coreModule) {
    this.module = coreModule;
  }

  @Override
  public Object get() {
    CoreModule coreModule = this.module;
    Objects.requireNonNull(coreModule);
    // getInstance returns the default app's single Crashlytics object, so every call yields the
    // same instance.
    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    Intrinsics.checkNotNullExpressionValue(crashlytics, "FirebaseCrashlytics.getInstance()");
    return crashlytics;
  }
}
