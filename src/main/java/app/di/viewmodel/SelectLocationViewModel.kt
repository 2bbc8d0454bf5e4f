/*
 * Drives the location-selection screen, and starts loading as soon as it is built. Locations and
 * the saved selected ids come from two use cases, and only active locations become UI models.
 * Every selection change goes through renderLocations, which rebuilds the Success state and
 * derives both labels from the selected count. Saving emits a warning effect when nothing is
 * selected, or a navigate-up effect after the update finishes.
 */
package app.di.viewmodel

import app.base.mvi.MviViewModel
import app.common.ResourceProvider
import app.partner.usecases.LocationsWithOrdersCountsUseCase
import app.partner.usecases.MultiLocationRepositoryUseCase
import app.partner.usecases.MultiLocationUseCase2
import com.core.result.Result
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.NetworkNotAvailableException
import ua.obdavo.app.partner.domain.models.SupplierStatus

class SelectLocationViewModel(
    private val getLocationsUseCase: LocationsWithOrdersCountsUseCase,
    private val getSelectedLocationsIdsUseCase: MultiLocationRepositoryUseCase,
    private val updateSelectedLocationsUseCase: MultiLocationUseCase2,
    private val mapper: LocationMapper,
    private val resourceProvider: ResourceProvider,
) : MviViewModel<SelectLocationEvent, SelectLocationContract.State, SelectLocationContract.Effect>() {

    init {
        getLocationsData()
    }


    override fun createInitialState(): SelectLocationContract.State = SelectLocationContract.State()

    override fun onError(throwable: Throwable) {
        setState(ShowGenericErrorReducer)
    }

    override fun handleEvent(event: SelectLocationEvent) {
        when (event) {
            is SelectLocationEvent.Back -> {
                val dataState = getState().dataState

                if (dataState is LocationsDataState.Success) {
                    val locations = dataState.locations
                    // Back acts as select-all or clear-all. With 3 locations and 1 selected, the
                    // count is 1, shouldSelect is false and all 3 are cleared; with none selected,
                    // all 3 become selected. It only acts once data has loaded.
                    val shouldSelect = locations.count { it.isSelected } == 0
                    renderLocations(locations.map { it.copy(isSelected = shouldSelect) })
                }
            }
            is SelectLocationEvent.Retry -> {
                val dataState = getState().dataState

                if (dataState is LocationsDataState.Success) {
                    val locations = dataState.locations
                    // Retry saves the selection. An empty selection emits Confirm instead of
                    // saving, so the user gets the at-least-one warning.
                    if (locations.count { it.isSelected } == 0) {
                        setEffect(SelectAtLeastOneEffectProvider)
                    } else {
                        val ids = locations.filter { it.isSelected }.map { it.id }
                        scope.launch {
                            updateSelectedLocationsUseCase(ids.toSet())
                        }.invokeOnCompletion { cause ->
                            if (cause == null) {
                                // Navigation happens only when the save job finishes normally. A
                                // cancelled or failed job has a non-null cause, and the screen
                                // stays open.
                                setEffect(NavigateUpEffectProvider)
                            }
                        }
                    }
                }
            }
            is SelectLocationEvent.Refresh -> getLocationsData()
            is SelectLocationEvent.OnLocationCheckChanged -> {
                val dataState = getState().dataState

                if (dataState is LocationsDataState.Success) {
                    val locations = dataState.locations.toMutableList()
                    // The id must belong to a loaded location, because indexOfFirst returns -1
                    // otherwise. Only the matching item's flag is flipped, in a mutable copy of
                    // the list.
                    val index = locations.indexOfFirst { it.id == event.id }
                    val item = locations[index]

                    locations[index] = item.copy(isSelected = !item.isSelected)

                    renderLocations(locations)
                }
            }
        }
    }

    private fun getLocationsData() {
        // Progress is switched on before the request and back off in invokeOnCompletion below,
        // whichever way the outer job ends.
        setState { copy(showProgress = true) }
        scope.launch {
            val result = getLocationsUseCase()
            when (result) {
                is Result.Failure -> {
                    // isNoInternet picks the layout StateRenderer shows: the no-internet one for
                    // NetworkNotAvailableException, and the generic one for any other failure.
                    setState {
                        copy(
                            dataState = LocationsDataState.DataNotLoaded(
                                result.exception is NetworkNotAvailableException
                            )
                        )
                    }
                }
                is Result.Success -> {
                    scope.launch {
                        val selectedIds = getSelectedLocationsIdsUseCase()
                        // Example: with saved ids {2}, and locations 1 and 2 active but 3 not, the
                        // list holds 1 unselected and 2 selected, and 3 is dropped. A null address
                        // becomes an empty string.
                        val ui = result.data
                            .filter { it.supplierStatus == SupplierStatus.Active }
                            .map {
                                LocationUiModel(
                                    id = it.id,
                                    isSelected = selectedIds.contains(it.id),

                                    title = it.title,
                                    address = it.address ?: "",
                                    supplierStatus = it.supplierStatus,
                                    scheduleState = it.scheduleState,
                                    ordersWaitingForAcceptance = it.waitingForAcceptance,
                                    ordersPreparing = it.preparing,
                                    ordersPrepared = it.prepared
                                )
                            }

                        renderLocations(ui)
                    }
                }
                else -> {}
            }
        }.invokeOnCompletion {
            setState { copy(showProgress = false) }
        }

    }

    private fun renderLocations(locations: List<LocationUiModel>) {
        val selectedLocationsCount = locations.count { it.isSelected }

        // Both labels follow the selected count. With 2 selected, the button pattern is formatted
        // with 2 and the changer offers to clear, matching what Back then does; with 0 selected,
        // it offers select all.
        val selectButtonText = resourceProvider.getFormattedString(
            R.string.select_locations_select_button_pattern,
            selectedLocationsCount
        )
        val checkChangerText = resourceProvider.getString(
            if (selectedLocationsCount > 0) {
                R.string.select_locations_select_clear
            } else {
                R.string.select_locations_select_all
            }
        )

        setState { copy(dataState = LocationsDataState.Success(locations, selectButtonText, checkChangerText)) }
    }

    object ShowGenericErrorReducer : (SelectLocationContract.State) -> SelectLocationContract.State {
        override fun invoke(current: SelectLocationContract.State): SelectLocationContract.State {
            // onError uses this for any throwable, so such errors always show the generic error
            // layout, never the no-internet one.
            return current.copy(dataState = LocationsDataState.DataNotLoaded(isNoInternet = false))
        }
    }

}
