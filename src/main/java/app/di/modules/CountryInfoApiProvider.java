package app.di.modules;

import app.info.CountryInfoApi;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class CountryInfoApiProvider implements m0.a.a {
  public final m0.a.a<Retrofit> retrofitProvider;

  public CountryInfoApiProvider(m0.a.a<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
    Intrinsics.e(retrofit, "retrofit");
    Object api = retrofit.create(CountryInfoApi.class);
    Intrinsics.d(api, "retrofit.create(CountryInfoApi::class.java)");
    return (CountryInfoApi) api;
  }
}
