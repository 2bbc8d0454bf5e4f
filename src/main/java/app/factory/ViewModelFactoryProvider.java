/*
 * Supplies a new AssistedViewModelFactory over the map from ViewModel class to its Provider. The
 * map comes from viewModelsProvider, which is asked again on every get().
 */
package app.factory;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Provider<AssistedViewModelFactory> {

  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public AssistedViewModelFactory get() {
    return new AssistedViewModelFactory(viewModelsProvider.get());
  }
}
