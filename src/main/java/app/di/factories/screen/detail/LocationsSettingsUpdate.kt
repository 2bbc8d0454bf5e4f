/*
 * Reducer that sets dataState to Success with the given locations; copy keeps every other field of
 * the state unchanged.
 */
package app.di.factories.screen.detail

import app.orders.model.SupplierLocationWithSchedule

/**
 * Обновляет состояние настроек
 */
class LocationsSettingsUpdate(
    private val locations: List<SupplierLocationWithSchedule>
) : (State) -> State {
    override fun invoke(viewState: State): State =
        viewState.copy(dataState = DataState.Success(locations))
}
