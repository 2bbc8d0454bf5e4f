/*
 * Reducer that swaps dataState for DataNotLoaded with the given flag, keeping other fields.
 */
package app.di.factories.screen.detail

/**
 * Обновляет состояние настроек
 */
class BooleanSettingsUpdate(
    private val enabled: Boolean
) : (State) -> State {
    override fun invoke(viewState: State): State =
        viewState.copy(dataState = DataState.DataNotLoaded(enabled))
}
