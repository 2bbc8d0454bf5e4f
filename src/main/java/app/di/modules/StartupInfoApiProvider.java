package app.di.modules;

import app.info.StartupInfoApi;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class StartupInfoApiProvider implements m0.a.a {
  public final m0.a.a<Retrofit> retrofitProvider;

  public StartupInfoApiProvider(m0.a.a<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
    Intrinsics.e(retrofit, "retrofit");
    Object api = retrofit.create(StartupInfoApi.class);
    Intrinsics.d(api, "retrofit.create(StartupInfoApi::class.java)");
    return (StartupInfoApi) api;
  }
}
