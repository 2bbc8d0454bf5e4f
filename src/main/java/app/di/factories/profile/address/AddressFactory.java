/*
 * Creates a new ModifiersViewModel per get() from three use cases: GetModifierGroupsUseCase,
 * UpdateModifierStatusUseCase and UpdateModifierGroupStatusUseCase, each drawn from its own
 * provider when get() runs.
 */
package app.di.factories.profile.address;

import javax.inject.Provider;

import app.partner.usecases.GetModifierGroupsUseCase;
import app.partner.usecases.UpdateModifierGroupStatusUseCase;
import app.partner.usecases.UpdateModifierStatusUseCase;

public final class AddressFactory implements Provider<ModifiersViewModel> {
  public final Provider<GetModifierGroupsUseCase> addressApiProvider;

  public final Provider<UpdateModifierStatusUseCase> addressStoreProvider;

  public final Provider<UpdateModifierGroupStatusUseCase> addressValidatorProvider;

  public AddressFactory(Provider<GetModifierGroupsUseCase> addressApiProvider,
      Provider<UpdateModifierStatusUseCase> addressStoreProvider,
      Provider<UpdateModifierGroupStatusUseCase> addressValidatorProvider) {
    this.addressApiProvider = addressApiProvider;
    this.addressStoreProvider = addressStoreProvider;
    this.addressValidatorProvider = addressValidatorProvider;
  }

  @Override
  public ModifiersViewModel get() {
    // Arguments follow the constructor's order: addressApiProvider gives the
    // GetModifierGroupsUseCase, addressStoreProvider the UpdateModifierStatusUseCase and
    // addressValidatorProvider the UpdateModifierGroupStatusUseCase.
    return new ModifiersViewModel(addressApiProvider.get(), addressStoreProvider.get(), addressValidatorProvider.get());
  }
}
