/*
 * Creates the Retrofit implementation of StartupInfoApi from the injected Retrofit instance.
 */
package app.di.modules;

import app.network.StartupInfoApi;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class StartupInfoApiProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Retrofit> retrofitProvider;

  public StartupInfoApiProvider(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    // Retrofit.create returns a proxy that turns calls on the interface's annotated methods into
    // HTTP requests.
    Object api = retrofit.create(StartupInfoApi.class);
    // A null result raises an exception here before the cast.
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(StartupInfoApi::class.java)");
    return (StartupInfoApi) api;
  }
}
