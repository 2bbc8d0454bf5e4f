/*
 * Assembles an unbuilt Scarlet.Builder for the cable WebSocket, ready for ScarletServiceProvider
 * to finish. It copies the shared OkHttp client with an extra header interceptor, then adds Moshi
 * message conversion, a stream adapter and a fixed-URL socket factory. It sets a lifecycle that
 * combines app resume, connectivity and login state, plus exponential reconnect backoff. All
 * dependencies are fetched from their providers on every get(), so each call builds a fresh
 * configuration.
 */
package app.di.modules;

import android.app.Application;
import com.tinder.scarlet.Lifecycle;
import com.tinder.scarlet.Scarlet;
import com.tinder.scarlet.lifecycle.FlowableLifecycle;
import com.tinder.scarlet.lifecycle.LifecycleRegistry;
import com.tinder.scarlet.lifecycle.android.ConnectivityOnLifecycle;
import app.stream.adapter.StreamAdapterFactory;
import com.obdavo.scarletx.lifecycle.android.ApplicationResumedLifecycle;
import com.squareup.moshi.Moshi;
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter;
import com.tinder.scarlet.retry.ExponentialBackoffStrategy;
import com.tinder.scarlet.websocket.okhttp.OkHttpClientWebSocketConnectionEstablisher;
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket;
import com.tinder.scarlet.websocket.okhttp.request.StaticUrlRequestFactory;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ScarletFactoryProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Application> applicationProvider;
  public final javax.inject.Provider<Moshi> moshiProvider;
  public final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
  public final javax.inject.Provider<Lifecycle> loginLifecycleProvider;
  public final javax.inject.Provider<Interceptor> socketHeaderInterceptorProvider;
  /**
   * The resumed lifecycle is read after the null checks and is not itself null-checked.
   */
  public final javax.inject.Provider<ApplicationResumedLifecycle> resumedLifecycleProvider;

  public ScarletFactoryProvider(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Moshi> moshiProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<Lifecycle> loginLifecycleProvider,
      javax.inject.Provider<Interceptor> socketHeaderInterceptorProvider,
      javax.inject.Provider<ApplicationResumedLifecycle> resumedLifecycleProvider) {
    this.applicationProvider = applicationProvider;
    this.moshiProvider = moshiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.loginLifecycleProvider = loginLifecycleProvider;
    this.socketHeaderInterceptorProvider = socketHeaderInterceptorProvider;
    this.resumedLifecycleProvider = resumedLifecycleProvider;
  }

  @Override
  public Object get() {
    Application application = (Application) this.applicationProvider.get();
    Moshi moshi = (Moshi) this.moshiProvider.get();
    OkHttpClient okHttpClient = (OkHttpClient) this.okHttpClientProvider.get();
    Lifecycle loginLifecycle = (Lifecycle) this.loginLifecycleProvider.get();
    Interceptor socketHeaderInterceptor = (Interceptor) this.socketHeaderInterceptorProvider.get();
    // All five fetched values are checked together after fetching, so a null from any provider
    // fails before the builder is touched.
    Intrinsics.checkNotNullParameter(application, "app");
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
    Intrinsics.checkNotNullParameter(loginLifecycle, "loginLifecycle");
    Intrinsics.checkNotNullParameter(socketHeaderInterceptor, "socketHeaderInterceptor");
    // newBuilder shares the original client's connection pool and dispatcher, but the added
    // interceptor applies only to this copy, not to the injected client.
    OkHttpClient.Builder builder = okHttpClient.newBuilder();
    builder.addInterceptor(socketHeaderInterceptor);
    OkHttpClient client = builder.build();
    Scarlet.Builder factory = new Scarlet.Builder();
    // Messages are converted with the injected Moshi, so the JSON adapters it knows decide what
    // can be sent and received.
    MoshiMessageAdapter.Factory converterFactory = new MoshiMessageAdapter.Factory(moshi, new MoshiMessageAdapter.Factory.Config(true, true, false));
    Intrinsics.checkNotNullParameter(converterFactory, "factory");
    factory.addMessageAdapterFactory(converterFactory);
    // The stream adapter factory decides which return types the gateway's methods may use for
    // incoming streams.
    StreamAdapterFactory callAdapterFactory = new StreamAdapterFactory();
    Intrinsics.checkNotNullParameter(callAdapterFactory, "factory");
    factory.addStreamAdapterFactory(callAdapterFactory);
    Intrinsics.checkNotNullParameter(client, "$this$newWebSocketFactory");
    Intrinsics.checkNotNullParameter(ua.obdavo.app.partner.config.ApiConfig.getCableUrl(), "url");
    // The URL is read from ApiConfig when the factory is built, and every connection attempt then
    // uses that same URL.
    StaticUrlRequestFactory requestFactory = new StaticUrlRequestFactory(ua.obdavo.app.partner.config.ApiConfig.getCableUrl());
    Intrinsics.checkNotNullParameter(client, "$this$newWebSocketFactory");
    Intrinsics.checkNotNullParameter(requestFactory, "requestFactory");
    // Connections are opened through the copied client, so the socket header interceptor runs on
    // each WebSocket handshake.
    OkHttpWebSocket.Factory webSocketFactory = new OkHttpWebSocket.Factory(new OkHttpClientWebSocketConnectionEstablisher(client, requestFactory));
    Intrinsics.checkNotNullParameter(webSocketFactory, "factory");
    factory.webSocketFactory(webSocketFactory);
    Intrinsics.checkNotNullParameter(application, "application");
    // The connection is active while the app is resumed and the login lifecycle allows it
    ApplicationResumedLifecycle lifecycle = this.resumedLifecycleProvider.get();
    Lifecycle[] others;
    others = new Lifecycle[1];
    // The connectivity lifecycle gets its own new registry, so it is not shared with other
    // lifecycles.
    ConnectivityOnLifecycle applicationLifecycle = new ConnectivityOnLifecycle(application, new LifecycleRegistry(0L));
    others[0] = applicationLifecycle;
    Intrinsics.checkNotNullParameter(others, "others");
    // Combining makes the result stop when either the resumed lifecycle or connectivity says stop,
    // so the socket also closes when the device goes offline.
    Lifecycle appLifecycle = lifecycle.lifecycleRegistry.combineWith(others);
    others = new Lifecycle[1];
    Lifecycle loginLifecycle2 = loginLifecycle;
    others[0] = loginLifecycle2;
    // The cast requires the first combined lifecycle to be a FlowableLifecycle; if it is not, a
    // ClassCastException is thrown here.
    Lifecycle combinedLifecycle = ((FlowableLifecycle) appLifecycle).combineWith(others);
    Intrinsics.checkNotNullParameter(combinedLifecycle, "lifecycle");
    // Scarlet opens and closes the connection as this combined lifecycle starts and stops.
    factory.lifecycle(combinedLifecycle);
    // Delays run from 1000 ms up to a 30000 ms cap, for example 1 s, 2 s, 4 s, 8 s, 16 s, then 30
    // s for each later retry.
    ExponentialBackoffStrategy backoffStrategy = new ExponentialBackoffStrategy(1000L, 30000L);
    Intrinsics.checkNotNullParameter(backoffStrategy, "backoffStrategy");
    factory.backoffStrategy(backoffStrategy);
    // The builder is returned without build(), so whoever builds it decides when the Scarlet
    // instance is created.
    return factory;
  }
}
