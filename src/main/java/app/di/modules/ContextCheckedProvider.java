package app.di.modules;

import android.content.Context;
import app.version.VersionChecker;
import kotlin.jvm.internal.Intrinsics;

public final class ContextCheckedProvider implements m0.a.a {
  public final m0.a.a<Context> contextProvider;

  public ContextCheckedProvider(m0.a.a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = (Context) this.contextProvider.get();
    Intrinsics.e(context, "context");
    // The context is only checked for null. VersionChecker is created without it, a new one per
    // call.
    return (VersionChecker)new VersionChecker();
  }
}
