package app.di.modules;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

public final class OkHttpClientFactory implements Provider {
    public final Provider<o0.a0> appSpectorInterceptor;
    public final Provider<o0.a0> chuckInterceptor;
    public final Provider<o0.a0> headersInterceptor;
    public final Provider<o0.a0> loggingInterceptor;
    public final Provider<o0.a0> sentryInterceptor;
    public final Provider<o0.a0> shakeInterceptor;
    public final Provider<o0.a0> unauthorizedInterceptor;

    /**
     * Arguments bind by position, not by field order: the fifth is appSpector, the sixth
     * unauthorized and the seventh sentry.
     */
    public OkHttpClientFactory(Provider<o0.a0> provider, Provider<o0.a0> provider2, Provider<o0.a0> provider3, Provider<o0.a0> provider4, Provider<o0.a0> provider5, Provider<o0.a0> provider6, Provider<o0.a0> provider7) {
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
        // Every call resolves all seven providers and constructs a new o0.d0 from a new builder.
        o0.a0 headers = this.headersInterceptor.get();
        o0.a0 logging = this.loggingInterceptor.get();
        o0.a0 chuck = this.chuckInterceptor.get();
        o0.a0 shake = this.shakeInterceptor.get();
        o0.a0 appSpector = this.appSpectorInterceptor.get();
        o0.a0 unauthorized = this.unauthorizedInterceptor.get();
        o0.a0 sentry = this.sentryInterceptor.get();
        o0.d0.a builder = new o0.d0.a();
        // three 20-second client timeouts
        builder.y = o0.q0.c.b("timeout", 20, TimeUnit.SECONDS);
        builder.z = o0.q0.c.b("timeout", 20, TimeUnit.SECONDS);
        builder.A = o0.q0.c.b("timeout", 20, TimeUnit.SECONDS);
        // They are passed in this order, which differs from the resolution order above:
        // unauthorized comes third, chuck fifth and sentry last.
        builder.a(headers);
        builder.a(logging);
        builder.a(unauthorized);
        builder.a(shake);
        builder.a(chuck);
        builder.a(appSpector);
        builder.a(sentry);
        return new o0.d0(builder);
    }
}
