/*
 * Builds a Scarlet instance from the configured builder, creates the CableGateway service on it
 * and wraps it with Moshi in a Cable.
 */
package app.di.modules;

import app.cable.Cable;
import app.cable.api.CableGateway;
import com.squareup.moshi.Moshi;
import com.tinder.scarlet.Scarlet;
import kotlin.jvm.internal.Intrinsics;

public final class ScarletServiceProvider implements javax.inject.Provider {
  public final javax.inject.Provider<Scarlet.Builder> scarletProvider;
  public final javax.inject.Provider<Moshi> moshiProvider;

  public ScarletServiceProvider(javax.inject.Provider<Scarlet.Builder> scarletProvider, javax.inject.Provider<Moshi> moshiProvider) {
    this.scarletProvider = scarletProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    // Each get() builds from the builder it receives, so one builder shared across calls would
    // yield several Scarlet instances.
    Scarlet.Builder scarlet = (Scarlet.Builder) this.scarletProvider.get();
    Moshi moshi = (Moshi) this.moshiProvider.get();
    Intrinsics.checkNotNullParameter(scarlet, "scarlet");
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // Builds the Scarlet instance from the configured builder
    Scarlet scarletInstance = scarlet.build();
    // Calls on the returned gateway are routed through Scarlet's service proxy.
    CableGateway gateway = scarletInstance.create(CableGateway.class);
    // The cable holds the gateway together with the Moshi instance used for its JSON.
    return new Cable(gateway, moshi);
  }
}
