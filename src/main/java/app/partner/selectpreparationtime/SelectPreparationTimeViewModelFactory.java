/*
 * Creates a new SelectPreparationTimeViewModel on each get() from a ResourceProvider and
 * ItemCountOptions, each drawn from its stored provider only when get() runs.
 */
package app.partner.selectpreparationtime;

import javax.inject.Provider;

import app.common.ResourceProvider;
import app.partner.usecases.ItemCountOptions;

public final class SelectPreparationTimeViewModelFactory implements Provider<SelectPreparationTimeViewModel> {

  public final Provider<ResourceProvider> resourceProvider;
  public final Provider<ItemCountOptions> itemCountOptionsProvider;

  public SelectPreparationTimeViewModelFactory(Provider<ResourceProvider> resourceProvider,
      Provider<ItemCountOptions> itemCountOptionsProvider) {
    this.resourceProvider = resourceProvider;
    this.itemCountOptionsProvider = itemCountOptionsProvider;
  }

  @Override
  public SelectPreparationTimeViewModel get() {
    // resourceProvider is asked before itemCountOptionsProvider, matching the constructor's
    // parameter order.
    return new SelectPreparationTimeViewModel(resourceProvider.get(), itemCountOptionsProvider.get());
  }

}
