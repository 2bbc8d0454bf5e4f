/*
 * Builds the menu screen's title from the selected location. An Init event stores the supplier id,
 * or null for -1, in a state flow. Each new id switches to a fresh stream of locations and picks
 * the one with that id. The view model then replaces the state with a multi-location flag and the
 * title.
 */
package app.di.factories.profile

import app.base.mvi.MviViewModel
import app.common.ResourceProvider
import app.partner.usecases.MultiLocationUseCase3
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.MultiLocation

@OptIn(ExperimentalCoroutinesApi::class)
class MenuViewModel(
    private val getLocationsFlowUseCase: MultiLocationUseCase3,
    private val resourceProvider: ResourceProvider,
) : MviViewModel<MenuScreenEvent, MenuState, MenuEffect>() {

    private val selectedLocationId = MutableStateFlow<Long?>(null)

    init {
        selectedLocationId
            .flatMapLatest { locationId ->
                getLocationsFlowUseCase.repository.observeLocations()
                    .map { locations ->
                        locations.firstOrNull { it.id == locationId }
                    }
            }.onEach {
                handleSupplier(it)
            }.launchIn(scope)
    }

    private fun handleSupplier(location: MultiLocation?) {
        val screenTitle = resourceProvider.getString(R.string.menu_screen_title)
        setState {
            MenuState(
                isMultiLocation = location != null,
                title = screenTitle + location?.title?.let { " ($it)" }.orEmpty(),
            )
        }
    }

    override fun createInitialState() = MenuState()

    override fun handleEvent(event: MenuScreenEvent) {
        when (event) {
            is MenuScreenEvent.Init -> {
                // -1 means no supplier is selected
                selectedLocationId.value = event.supplierId.takeIf { it != -1L }
            }
        }
    }
}
