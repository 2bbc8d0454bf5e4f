package app.di.modules;

import android.content.Context;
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
    j0.e.a.e.a.a.t component;
    // The shared component is created once under the factory's lock
    synchronized (j0.e.a.d.a.class) {
      if (j0.e.a.d.a.a_5 == null) {
        // The application context is preferred so the shared component does not hold a
        // shorter-lived context. The given context is used when it is null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
          applicationContext = context;
        }
        j0.e.a.e.a.a.h module = new j0.e.a.e.a.a.h(applicationContext);
        j0.e.a.d.a.g(module, j0.e.a.e.a.a.h.class);
        j0.e.a.d.a.a_5 = new j0.e.a.e.a.a.t(module);
      }
      component = j0.e.a.d.a.a_5;
    }

    j0.e.a.e.a.a.b appUpdateManager = component.f.a();
    Intrinsics.checkNotNullExpressionValue(appUpdateManager, "AppUpdateManagerFactory.create(context)");
    return appUpdateManager;
  }
}
