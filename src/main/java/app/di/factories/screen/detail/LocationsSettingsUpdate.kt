package app.di.factories.screen.detail

import ua.obdavo.app.partner.domain.models.Supplier

/**
 * Обновляет состояние настроек
 */
class LocationsSettingsUpdate(
    private val locations: List<Supplier>
) : (MultiLocationSettingsViewModel.ViewState) -> MultiLocationSettingsViewModel.ViewState {
    /**
     * Replaces the whole data state; an empty list still gives Success, not NotLoaded.
     */
    override fun invoke(viewState: MultiLocationSettingsViewModel.ViewState): MultiLocationSettingsViewModel.ViewState =
        viewState.copy(dataState = DataState.Success(locations))
}
