package app.di.factories.screen.detail

/**
 * Обновляет состояние настроек
 */
class BooleanSettingsUpdate(
    private val enabled: Boolean
) : (MultiLocationSettingsViewModel.ViewState) -> MultiLocationSettingsViewModel.ViewState {
    /**
     * Drops any loaded locations; NotLoaded carries the given flag instead.
     */
    override fun invoke(viewState: MultiLocationSettingsViewModel.ViewState): MultiLocationSettingsViewModel.ViewState =
        viewState.copy(dataState = DataState.NotLoaded(enabled))
}
