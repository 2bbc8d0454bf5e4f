/*
 * Creates the Retrofit implementation of CountryInfoApi from the injected Retrofit instance.
 */
package app.di.modules;

import app.network.CountryInfoApi;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class CountryInfoApiProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Retrofit> retrofitProvider;

  public CountryInfoApiProvider(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    // Retrofit.create returns a proxy that turns calls on the interface's annotated methods into
    // HTTP requests.
    Object api = retrofit.create(CountryInfoApi.class);
    // A null result raises an exception here before the cast.
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(CountryInfoApi::class.java)");
    return (CountryInfoApi) api;
  }
}
