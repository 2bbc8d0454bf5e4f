package app.di.modules;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates an OkHttp logging interceptor set to log full request and response bodies.
 */
public final class LoggingInterceptorProvider implements javax.inject.Provider {
  @Override
  public Object get() {
    okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
    // BODY logs request and response lines, headers and bodies, the most detailed level.
    okhttp3.logging.HttpLoggingInterceptor.Level level = okhttp3.logging.HttpLoggingInterceptor.Level.BODY;
    Intrinsics.checkNotNullParameter(level, "<set-?>");
    interceptor.setLevel(level);
    return interceptor;
  }

  public static final class Holder {
    /**
     * Holder gives one shared provider instance, created on first access.
     */
    public static final LoggingInterceptorProvider INSTANCE = new LoggingInterceptorProvider();
  }
}
