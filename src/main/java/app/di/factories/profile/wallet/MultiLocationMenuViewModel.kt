/*
 * Builds the multi-location list by combining locationsState, a list of per-supplier menus, with
 * the repository's location flow. Whenever either source emits, each active location is mapped to
 * a row whose counts add item and modifier counts from its matching menu. A Refresh event sets
 * isLoading and launches loadMenus, with ResetStateHandler attached to the job's completion. A
 * location click changes no state and is turned into an effect.
 */
package app.di.factories.profile.wallet

import app.base.mvi.MviViewModel
import app.di.factories.profile.wallet.items.LocationMenuItem
import app.orders.model.SupplierMenus
import app.partner.usecases.MultiLocationUseCase
import app.partner.usecases.MultiLocationUseCase3
import app.partner.usecases.StoredRepositoryUseCase
import app.state.MenuConstants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.models.SupplierStatus

class MultiLocationMenuViewModel(
    getLocationsFlowUseCase: MultiLocationUseCase3,
    val updateLocationsUseCase: StoredRepositoryUseCase,
    val getSupplierMenusUseCase: MultiLocationUseCase,
    val multiLocationMenuMapper: MenuConstants,
) : MviViewModel<MultiLocationEvent, State, MultiLocationEffect>() {

    /**
     * Starts empty, so until menus arrive every active location shows 0 available and 0
     * unavailable. Each new list written here runs the combine below again.
     */
    val locationsState: MutableStateFlow<List<SupplierMenus>> = MutableStateFlow(emptyList())

    init {
        // The first load is queued as soon as the view model is built.
        setEvent(MultiLocationEvent.Refresh)
        // combine waits until both flows have emitted once, then emits again on every change of
        // either. launchIn keeps collecting for as long as scope lives.
        combine(
            locationsState,
            getLocationsFlowUseCase.repository.observeLocations(),
        ) { menus, supplierLocations ->
            setState {
                // Locations with any status other than Active get no row.
                val activeLocations = supplierLocations.filter { it.status == SupplierStatus.Active }
                val menuItems = activeLocations.map { supplierLocation ->
                    val supplierMenu = menus.firstOrNull { it.supplierId == supplierLocation.id }
                    val itemsCount = supplierMenu?.items
                    LocationMenuItem(
                        item = MultiLocationMenuUI(
                            supplierLocation.id, supplierLocation.title, supplierLocation.address,
                            if (supplierMenu != null && itemsCount != null) {
                                // For example, 5 available items and 3 available modifiers give 8.
                                // With no matching menu, or null items, the count is 0.
                                itemsCount.availableCount + supplierMenu.modifiers.availableCount
                            } else {
                                0
                            },
                            if (supplierMenu != null && itemsCount != null) {
                                itemsCount.unavailableCount + supplierMenu.modifiers.unavailableCount
                            } else {
                                0
                            },
                        )
                    )
                }
                // Replaces the whole row list and leaves isLoading as it is.
                copy(items = menuItems)
            }
        }.launchIn(scope)

    }

    override fun createInitialState() = State()

    override fun handleEvent(event: MultiLocationEvent) {
        when (event) {
            is MultiLocationEvent.Refresh -> {
                // Turns on the swipe spinner through StateRenderer before the load begins.
                setState { copy(isLoading = true) }
                // invokeOnCompletion runs the handler whether loadMenus returns, throws or is
                // cancelled.
                scope.launch { loadMenus(this) }
                    .invokeOnCompletion(ResetStateHandler(this@MultiLocationMenuViewModel))
            }
            is MultiLocationEvent.OnLocationClick -> {
                // Clicks never touch state; each one becomes a single effect.
                setEffect(MenuStateSupplier(event))
            }
        }
    }
}
