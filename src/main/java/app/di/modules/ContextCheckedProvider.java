/*
 * Returns a new VersionChecker on each call once the injected context has been checked as
 * non-null.
 */
package app.di.modules;

import android.content.Context;
import app.version.VersionChecker;
import kotlin.jvm.internal.Intrinsics;

public final class ContextCheckedProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Context> contextProvider;

  public ContextCheckedProvider(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = (Context) this.contextProvider.get();
    // The context is only null-checked; VersionChecker is built without it.
    Intrinsics.checkNotNullParameter(context, "context");
    return (VersionChecker)new VersionChecker();
  }
}
