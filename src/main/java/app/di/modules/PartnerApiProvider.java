/*
 * Creates the Retrofit implementation of PartnerService from the injected Retrofit instance.
 */
package app.di.modules;

import app.partner.json.PartnerService;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

public final class PartnerApiProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Retrofit> retrofitProvider;

  public PartnerApiProvider(javax.inject.Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    Retrofit retrofit = (Retrofit) this.retrofitProvider.get();
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    // Retrofit.create returns a proxy that turns calls on the interface's annotated methods into
    // HTTP requests.
    Object api = retrofit.create(PartnerService.class);
    // A null result raises an exception here before the cast.
    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(PartnerApi::class.java)");
    return (PartnerService) api;
  }
}
