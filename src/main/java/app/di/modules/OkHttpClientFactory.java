/*
 * Builds a new OkHttpClient on each get call from seven injected interceptor providers. get
 * resolves every provider once, sets the connect, read and write timeouts, then registers the
 * seven interceptors in a fixed order.
 */
package app.di.modules;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider {
    public final Provider<Interceptor> appSpectorInterceptor;
    public final Provider<Interceptor> chuckInterceptor;
    public final Provider<Interceptor> headersInterceptor;
    public final Provider<Interceptor> loggingInterceptor;
    public final Provider<Interceptor> sentryInterceptor;
    public final Provider<Interceptor> shakeInterceptor;
    public final Provider<Interceptor> unauthorizedInterceptor;

    /**
     * Providers are stored by position: headers, logging, chuck, shake, appSpector, unauthorized,
     * sentry; callers must pass them in exactly this order.
     */
    public OkHttpClientFactory(Provider<Interceptor> provider, Provider<Interceptor> provider2, Provider<Interceptor> provider3, Provider<Interceptor> provider4, Provider<Interceptor> provider5, Provider<Interceptor> provider6, Provider<Interceptor> provider7) {
        this.headersInterceptor = provider;
        this.loggingInterceptor = provider2;
        this.chuckInterceptor = provider3;
        this.shakeInterceptor = provider4;
        this.appSpectorInterceptor = provider5;
        this.unauthorizedInterceptor = provider6;
        this.sentryInterceptor = provider7;
    }

    @Override
    public Object get() {
        Interceptor headers = this.headersInterceptor.get();
        Interceptor logging = this.loggingInterceptor.get();
        Interceptor chuck = this.chuckInterceptor.get();
        Interceptor shake = this.shakeInterceptor.get();
        Interceptor appSpector = this.appSpectorInterceptor.get();
        Interceptor unauthorized = this.unauthorizedInterceptor.get();
        Interceptor sentry = this.sentryInterceptor.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // three 20-second client timeouts
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order added, so headers sees each request
        // first and sentry last; unauthorized runs after logging but before shake and chuck. This
        // order differs from the resolution order above and is the one that matters.
        builder.addInterceptor(headers);
        builder.addInterceptor(logging);
        builder.addInterceptor(unauthorized);
        builder.addInterceptor(shake);
        builder.addInterceptor(chuck);
        builder.addInterceptor(appSpector);
        builder.addInterceptor(sentry);
        return builder.build();
    }
}
