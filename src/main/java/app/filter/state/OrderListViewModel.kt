/*
 * Keeps the order list screen's state by merging five streams: orders, the supplier's open flag,
 * the chosen status filter, the selected order id and the selected locations. Every emission runs
 * handleOrders, which filters and sorts the orders, counts them per status, repairs the selection
 * and writes one FilterState. UI events mostly write the two private MutableStateFlows, so their
 * effect reaches the state through the next combined emission rather than directly. Selection,
 * error and cleared signals go out as one-off effects. When multi-location is on, the location
 * stream also refreshes the title.
 */
package app.filter.state

import app.base.mvi.MviViewModel
import app.window.bar.OrderMapper
import app.partner.usecases.ChangeSupplierOpenStatusUseCase
import app.partner.usecases.GetOrdersListUseCase
import app.partner.usecases.GetOrdersMultiLocationTitleUseCase
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.IsOpenSupplierUseCase
import app.partner.usecases.ObserveOrderIdsUseCase
import app.partner.usecases.OrdersListLocationHeaderUseCase
import app.partner.usecases.OrdersRepository
import com.core.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState

class OrderListViewModel(
    isOpenSupplierFlow: IsOpenSupplierUseCase,
    getSelectedLocationsIdsFlowUseCase: ObserveOrderIdsUseCase,
    val resubscribeOrdersUseCase: OrdersRepository,
    private val getOrdersUseCase: GetOrdersListUseCase,
    private val orderMapper: OrderMapper,
    private val changeSupplierOpenStatusUseCase: ChangeSupplierOpenStatusUseCase,
    private val getOrdersMultiLocationTitle: GetOrdersMultiLocationTitleUseCase,
    private val isNeedLocationHeaderUseCase: OrdersListLocationHeaderUseCase,
    private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
) : MviViewModel<FilterEvent, FilterState, OrderEvent>() {

    /**
     * Null means no status filter, so all orders are shown; FilterSelected writes it and so
     * re-runs the combined stream.
     */
    private val supplierStateFlow = MutableStateFlow<SupplierState?>(null)
    /**
     * Starts as null, so the first combined emission always selects the first displayed order.
     */
    private val selectedOrderIdFlow = MutableStateFlow<Long?>(null)

    init {
        // Location changes only re-trigger the list; their value is not used here
        combine(
            getOrdersUseCase.observeOrders(),
            isOpenSupplierFlow(),
            supplierStateFlow,
            selectedOrderIdFlow,
            getSelectedLocationsIdsFlowUseCase.observeOrderIds()
        ) { orders, isOpen, supplierState, currentOrderId, _ ->
            handleOrders(orders, currentOrderId, supplierState, isOpen)
        }.launchIn(scope)

        // Checked once at construction, so enabling multi-location later does not start title
        // updates.
        if (isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            getSelectedLocationsIdsFlowUseCase.observeOrderIds().onEach {
                val multiLocationTitle = getOrdersMultiLocationTitle()
                setState { copy(multiLocationTitle = multiLocationTitle) }
            }.launchIn(scope)
        }
    }

    override fun createInitialState(): FilterState {
        return FilterState(
            orders = listOf(),
            filters = listOf(),
            isEmpty = false,
            isSupplierOpen = true,
            multiLocationTitle = null,
            selectedId = null,
            isMultiLocation = false,
            isFiltersOpened = false,
            selectedSupplierState = null
        )
    }

    override fun handleEvent(event: FilterEvent) {
        when(event){
            is FilterEvent.ItemSelected -> {
                // Storing the id re-runs handleOrders, which marks the row; the effect passes on
                // whether a click caused it.
                val currentOrderId = event.itemId
                selectedOrderIdFlow.value = currentOrderId
                setEffect { OrderEvent.OrderSelected(currentOrderId, event.fromClick) }

            }
            is FilterEvent.ItemDeselected -> {
                val currentOrderId = event.itemId
                scope.launch {
                    // Takes one snapshot of the orders instead of waiting for the combined stream.
                    val currentOrders = getOrdersUseCase.observeOrders().first()
                    // Picks the first displayed order other than the deselected one, using the
                    // active filter; with a null item id it takes the first. With displayed ids
                    // [5, 7], deselecting 5 picks 7 and deselecting 7 picks 5; a list with only 5
                    // gives null.
                    val newOrderId = currentOrders?.inDisplayOrder(supplierStateFlow.value)?.firstOrNull {
                        currentOrderId == null || it.id != currentOrderId
                    }?.id
                    setEvent(FilterEvent.ItemSelected(newOrderId, false))
                }
            }
            is FilterEvent.FilterSelected -> {
                supplierStateFlow.value = event.supplierState
            }
            // Applying and hiding both only close the panel; the filter itself is set by
            // FilterSelected.
            FilterEvent.ApplyFilters -> {
                setState { copy(isFiltersOpened = false) }
            }
            FilterEvent.HideFilters -> {
                setState { copy(isFiltersOpened = false) }
            }
            FilterEvent.OpenFilters -> {
                setState { copy(isFiltersOpened = true) }
            }
            FilterEvent.ShowFilters -> {
                scope.launch {
                   // Cleared is sent only on success when the returned data reports open; other
                   // successes send nothing.
                   changeSupplierOpenStatusUseCase().let { result ->
                        if (result is Result.Success && result.data?.isOpen() == true){
                            setEffect { OrderEvent.Cleared }
                        }

                        if (result is Result.Failure){
                            setEffect { OrderEvent.Error(result.throwable) }
                        }
                   }
                }
            }

            FilterEvent.ClearFilters -> {
                scope.launch {
                    resubscribeOrdersUseCase()
                    // Once resubscribing finishes, sends a selection effect that reads selectedId
                    // from state when it is invoked, with fromClick false.
                    setEffect(CurrentOrderEvent(this@OrderListViewModel))
                }
            }
        }
    }

    /**
     * The orders the list shows, in its order: those in supplierState, or all of them with no
     * status filter.
     */
    private suspend fun List<Order>.inDisplayOrder(supplierState: SupplierState?): List<Order> {
        // A null state keeps the list as it is; otherwise each order's raw value is decoded and
        // compared.
        val filteredlOrders = supplierState?.let { selectedSupplierState ->
            filter { order ->
                SupplierState.fromValue(order.supplierState) == selectedSupplierState
            }
        } ?: this
        // Whether location headers are needed is passed to OrderComparator, which sets the sort
        // order.
        return filteredlOrders.sortedWith(
            OrderComparator(isNeedLocationHeaderUseCase.needsLocationHeader())
        )
    }

    private suspend fun handleOrders(
        orders: List<Order>,
        currentOrderId: Long?,
        supplierState: SupplierState?,
        isOpen: Boolean
    ) {
        val isMultiLocation = isMultiLocationEnabledUseCase.isMultiLocationEnabled()
        val sortedOrders = orders.inDisplayOrder(supplierState)
        // Select the first order when nothing is selected or the selected one is gone
        if (currentOrderId == null || orders.none { it.id == currentOrderId }) {
            // With an empty displayed list, the current id, which may be null, is kept.
            setEvent(FilterEvent.ItemSelected(sortedOrders.firstOrNull()?.id ?: currentOrderId, false))
        }
        // Rows are mapped with this emission's id; a newly chosen selection appears only in a
        // later emission.
        val newOrders = orderMapper.map(sortedOrders, currentOrderId, supplierState)

        // Counts cover every order regardless of the active filter, so each tab shows its full
        // total.
        val waitings = orders.count { SupplierState.fromValue(it.supplierState) == SupplierState.WAITING_FOR_ACCEPTANCE }
        val preparings = orders.count { SupplierState.fromValue(it.supplierState) == SupplierState.PREPARING }
        val prepareds = orders.count { SupplierState.fromValue(it.supplierState) == SupplierState.PREPARED }
        val allOrders = orders.size
        setState {
            copy(
                orders = newOrders,
                selectedId = currentOrderId,
                isEmpty = orders.isEmpty(),
                isSupplierOpen = isOpen,
                isMultiLocation = isMultiLocation,
                filters = listOf(
                    HeaderUi(SupplierState.WAITING_FOR_ACCEPTANCE, waitings, supplierState == SupplierState.WAITING_FOR_ACCEPTANCE),
                    HeaderUi(SupplierState.PREPARING, preparings, supplierState == SupplierState.PREPARING),
                    HeaderUi(SupplierState.PREPARED, prepareds, supplierState == SupplierState.PREPARED),
                    HeaderUi(null, allOrders, supplierState == null),
                ),
                selectedSupplierState = supplierState
            )
        }
    }

}
