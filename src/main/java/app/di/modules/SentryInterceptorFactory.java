/*
 * Provider that creates a new SentryOkHttpInterceptor on each get call; the holder keeps one
 * shared factory instance.
 */
package app.di.modules;

import io.sentry.android.okhttp.SentryOkHttpInterceptor;

import javax.inject.Provider;

public final class SentryInterceptorFactory implements Provider {
    @Override
    public Object get() {
        return new SentryOkHttpInterceptor();
    }

    public static final class SentryInterceptorFactoryHolder {
        public static final SentryInterceptorFactory instance = new SentryInterceptorFactory();
    }
}
