package app.di.modules;

import kotlin.jvm.internal.Intrinsics;

public final class LoggingInterceptorProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    o0.r0.a interceptor = new o0.r0.a(null, 1);
    o0.r0.a.a_2 level = o0.r0.a.a_2.BODY;
    Intrinsics.checkNotNullParameter(level, "<set-?>");
    // Every interceptor from this provider is set to the BODY level before it is returned.
    interceptor.b_4 = level;
    return interceptor;
  }

  public static final class Holder {
    public static final LoggingInterceptorProvider INSTANCE = new LoggingInterceptorProvider();
  }
}
