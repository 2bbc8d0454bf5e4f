package app.di.modules;

import android.app.Application;
import app.lifecycle.android.ApplicationLifecycle;
import app.stream.adapter.StreamAdapterFactory;
import com.obdavo.scarletx.lifecycle.android.ApplicationResumedLifecycle;
import com.squareup.moshi.Moshi;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Configures the web socket builder used by ScarletServiceProvider: client, adapters, URL,
 * lifecycle and backoff.
 */
public final class ScarletFactoryProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Application> applicationProvider;
  public final javax.inject.Provider<Moshi> moshiProvider;
  public final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
  public final javax.inject.Provider<j0.j.c.c> loginLifecycleProvider;
  public final javax.inject.Provider<Interceptor> socketHeaderInterceptorProvider;

  public ScarletFactoryProvider(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<j0.j.c.c> loginLifecycleProvider,
      javax.inject.Provider<Interceptor> socketHeaderInterceptorProvider) {
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.loginLifecycleProvider = loginLifecycleProvider;
    this.socketHeaderInterceptorProvider = socketHeaderInterceptorProvider;
  }

  @Override
  public Object get() {
    Application application = (Application) this.applicationProvider.get();
    Moshi moshi = (Moshi) this.moshiProvider.get();
    OkHttpClient okHttpClient = (OkHttpClient) this.okHttpClientProvider.get();
    j0.j.c.c loginLifecycle = (j0.j.c.c) this.loginLifecycleProvider.get();
    Interceptor socketHeaderInterceptor = (Interceptor) this.socketHeaderInterceptorProvider.get();
    Intrinsics.checkNotNullParameter(application, "app");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
    Intrinsics.checkNotNullParameter(loginLifecycle, "loginLifecycle");
    Intrinsics.checkNotNullParameter(socketHeaderInterceptor, "socketHeaderInterceptor");
    // The builder comes from the shared client, and a new client is built from it. The socket
    // header interceptor is added only to this new client.
    OkHttpClient.Builder builder = okHttpClient.b();
    builder.a(socketHeaderInterceptor);
    OkHttpClient client = new OkHttpClient(builder);
    j0.j.c.f.a factory = new j0.j.c.f.a();
    j0.j.c.q.b.a.a_2 converterFactory = new j0.j.c.q.b.a.a_2(moshi, new j0.j.c.q.b.a.a_2.a_3(true, true, false, 4));
    Intrinsics.checkNotNullParameter(converterFactory, "factory");
    // The converter goes into the message adapter list and the stream adapter factory into the
    // stream list. ScarletServiceProvider appends its own entries after these.
    factory.i.add(converterFactory);
    StreamAdapterFactory callAdapterFactory = new StreamAdapterFactory();
    Intrinsics.checkNotNullParameter(callAdapterFactory, "factory");
    factory.j.add(callAdapterFactory);
    Intrinsics.checkNotNullParameter(client, "$this$newWebSocketFactory");
    Intrinsics.checkNotNullParameter("wss://api.courier-app.example/v1/cable", "url");
    // The socket endpoint is fixed here, not taken from the HTTP client's base URL.
    j0.j.c.u.a.f.b requestFactory = new j0.j.c.u.a.f.b("wss://api.courier-app.example/v1/cable");
    Intrinsics.checkNotNullParameter(client, "$this$newWebSocketFactory");
    Intrinsics.checkNotNullParameter(requestFactory, "requestFactory");
    j0.j.c.u.a.b.b_2 webSocketFactory = new j0.j.c.u.a.b.b_2(new j0.j.c.u.a.a(client, requestFactory));
    Intrinsics.checkNotNullParameter(webSocketFactory, "factory");
    // This field must be set, because ScarletServiceProvider throws IllegalStateException when it
    // is null.
    factory.f = webSocketFactory;
    Intrinsics.checkNotNullParameter(application, "application");
    // The connection is active while the app is resumed and the login lifecycle allows it
    ApplicationResumedLifecycle lifecycle = new ApplicationResumedLifecycle(new j0.j.c.p.f(1000L));
    j0.j.c.c[] others;
    others = new j0.j.c.c[1];
    ApplicationLifecycle applicationLifecycle = new ApplicationLifecycle(application, null, 2);
    others[0] = applicationLifecycle;
    Intrinsics.checkNotNullParameter(others, "others");
    // The resumed lifecycle is combined first with ApplicationLifecycle and then with
    // loginLifecycle, so all three take part.
    j0.j.c.c appLifecycle = lifecycle.lifecycleRegistry.f(others);
    others = new j0.j.c.c[1];
    j0.j.c.c loginLifecycle2 = loginLifecycle;
    others[0] = loginLifecycle2;
    j0.j.c.c combinedLifecycle = ((j0.j.c.p.b) appLifecycle).a(others);
    Intrinsics.checkNotNullParameter(combinedLifecycle, "lifecycle");
    factory.g = combinedLifecycle;
    j0.j.c.r.b backoffStrategy = new j0.j.c.r.b(1000L, 30000L);
    Intrinsics.checkNotNullParameter(backoffStrategy, "backoffStrategy");
    factory.h = backoffStrategy;
    // Only the builder is returned, and the connection itself is created later in
    // ScarletServiceProvider.
    return factory;
  }
}
