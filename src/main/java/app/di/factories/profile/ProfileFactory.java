/*
 * Builds a new MenuViewModel on every get() from the MultiLocationUseCase3 in userProvider and the
 * ResourceProvider in contextProvider, asking both providers again each time.
 */
package app.di.factories.profile;

import javax.inject.Provider;

import app.common.ResourceProvider;
import app.partner.usecases.MultiLocationUseCase3;

public final class ProfileFactory implements Provider<MenuViewModel> {
  public final Provider<MultiLocationUseCase3> userProvider;
  public final Provider<ResourceProvider> contextProvider;

  public ProfileFactory(Provider<MultiLocationUseCase3> userProvider,
      Provider<ResourceProvider> contextProvider) {
    this.userProvider = userProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MenuViewModel get() {
    return new MenuViewModel(userProvider.get(), contextProvider.get());
  }
}
