/*
 * Keeps an in-memory list of the partner's active orders in ordersFlow. The list is fed by full
 * fetches from OrderRepository and by single orders pushed over a socket, and one-off events such
 * as a new order or an arrived courier are published on results. Every change goes through
 * actionsFlow, whose single collector, started in init, turns each action into a cache operation
 * and writes the outcome to ordersFlow, so updates apply one at a time. A full fetch runs through
 * updateOrders when the observed order ids change, when network and socket both become available,
 * and on each retry after a failed fetch.
 */
package app.partner.data.repos

import com.core.result.Result
import com.tinder.scarlet.retry.ExponentialBackoffStrategy
import java.util.Date
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import timber.log.Timber
import app.di.factories.orders.NetworkWatcherHolder
import app.di.factories.orders.OrderChannelHolder
import app.di.factories.orders.OrderSocketDependencies
import app.session.state.LocationRepository
import app.session.state.SupplierRepository
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState
import ua.obdavo.app.partner.domain.repositories.OrderRepository
import app.orders.model.OrderState
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.ObserveOrderIdsUseCase

class OrderSyncManager(
    val appCoroutineScope: CoroutineScope,
    val dispatcher: CoroutineDispatcher,
    val supplierCache: SupplierRepository,
    val multiLocationCache: LocationRepository,
    private val orderSocketState: OrderChannelHolder,
    private val orderSocketFlow: OrderSocketDependencies,
    private val networkConnectionFlow: NetworkWatcherHolder,
    val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
    private val getSelectedLocationsIdsFlowUseCase: ObserveOrderIdsUseCase,
    private val orderRepository: OrderRepository
) {
    /**
     * Handle of the latest full fetch; updateOrders cancels it before launching another, so only
     * the newest request's result is applied.
     */
    var syncJob: Job? = null
    /**
     * Current socket collection, replaced by subscribeOrderUpdates only after the previous one is
     * cancelled and joined.
     */
    private var subscriptionJob: Job? = null

    /**
     * The unbounded extra buffer means emit never suspends, so socket and fetch producers are not
     * held up by the collector in init.
     */
    val actionsFlow = MutableSharedFlow<OrderUpdateAction>(
        extraBufferCapacity = Int.MAX_VALUE
    )
    val ordersFlow = MutableStateFlow<List<Order>>(emptyList())

    /**
     * Has no replay and no buffer, so emit waits for current subscribers, and an event emitted
     * while nobody collects results is lost.
     */
    private val resultsFlow = MutableSharedFlow<OrderState>()
    val results: SharedFlow<OrderState> = resultsFlow.asSharedFlow()

    /**
     * Socket reconnect delays start at 1000 ms and are capped at 30000 ms; fetch retries use 3000
     * ms and 60000 ms.
     */
    private val socketRetryBackoff = ExponentialBackoffStrategy(1000L, 30000L)
    private val retryBackoff = ExponentialBackoffStrategy(3000L, 60000L)

    init {
        actionsFlow.onEach { action ->
            val operation = when (action) {
                is OrderUpdateAction.SocketOrder -> {
                    // supplier states with ordinals 1..3 keep the order in the list, the rest remove it
                    when (SupplierState.fromValue(action.order.supplierState).ordinal) {
                        1, 2, 3 -> OrderCacheOperation.AddOrReplace(action.order)
                        else -> OrderCacheOperation.Remove(action.order)
                    }
                }
                is OrderUpdateAction.UpdateOrders -> OrderCacheOperation.UpdateOrders(action.orders)
                is OrderUpdateAction.Idle -> OrderCacheOperation.Noop
            }
            // The new list replaces the state wholesale; doOperation works on a copy, so the
            // helpers it calls still see the previous list.
            ordersFlow.value = doOperation(operation)
        }.launchIn(appCoroutineScope)

        // distinctUntilChanged keeps a repeated emission of the same ids from starting another
        // fetch.
        getSelectedLocationsIdsFlowUseCase.observeOrderIds()
            .distinctUntilChanged()
            .onEach { updateOrders("Selected locations changed") }
            .launchIn(appCoroutineScope)

        // stateIn conflates equal values, so a fetch runs only when the combined flag turns true,
        // not on every repeated true.
        networkConnectionFlow()
            .combine(orderSocketState.orderChannelSubscription.socketFlow) { networkIsAvailable, socketIsAvailable ->
                networkIsAvailable && socketIsAvailable
            }.stateIn(
                scope = appCoroutineScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = false
            ).onEach { networkAndSocketAvailable ->
                if (networkAndSocketAvailable) {
                    updateOrders("On network and socket available")
                }
            }.launchIn(appCoroutineScope)

        // Starts the socket collection, whose actions reach the collector launched above.
        subscribeOrderUpdates(appCoroutineScope)
    }

    private suspend fun doOperation(operation: OrderCacheOperation) =
        ordersFlow.value.toMutableList().run {
            // AddOrReplace and Remove return the edited copy, UpdateOrders returns the fetched
            // list as is, and Noop returns an empty list, so an Idle action clears ordersFlow.
            when (operation) {
                is OrderCacheOperation.AddOrReplace -> {
                    val order = operation.order
                    // Runs before the list changes, so handleSupplierState compares against the
                    // orders cached before this update and emits NewOrder only for an id not yet
                    // in the list.
                    handleSupplierState(order)
                    handleCourierState(order)
                    val updatedAt = order.updatedAt
                    var isCached = false
                    // A cached entry is replaced only when the incoming updatedAt is null or
                    // strictly later. A cached null counts as the epoch. For example, a cached
                    // 10:00 and an incoming 10:00 keep the cached copy; either way the order is
                    // not added a second time.
                    forEachIndexed { index, cached ->
                        val isNewerOrder =
                            updatedAt == null ||
                                    updatedAt.after(cached.updatedAt ?: Date(0))
                        if (order.id == cached.id) {
                            // Setting by index does not change the list's size, so it is allowed
                            // inside forEachIndexed.
                            if (isNewerOrder) this[index] = order
                            isCached = true
                        }
                    }
                    if (!isCached) add(order)
                    this
                }
                is OrderCacheOperation.Remove -> {
                    handleHistoryOutdated(operation.order)
                    removeIf { it.id == operation.order.id }
                    this
                }
                is OrderCacheOperation.UpdateOrders -> operation.orders
                is OrderCacheOperation.Noop -> emptyList()
            }
        }

    private suspend fun handleCourierState(order: Order) {
        // Emits CourierArrived on every AddOrReplace while the courier is at the supplier address,
        // including repeated pushes of the same order.
        if (Order.CourierState.AT_SUPPLIER_ADDRESS == Order.fromValue(order.courierState)) {
            val supplier = order.supplier
            resultsFlow.emit(
                OrderState.CourierArrived(
                    orderId = order.id,
                    orderDisplayId = order.orderId,
                    address = supplier?.address,
                    locationName = supplier?.title
                )
            )
        }
    }

    private suspend fun handleHistoryOutdated(order: Order) {
        // supplier states with ordinals 4 and 5 outdate the history
        when (SupplierState.fromValue(order.supplierState).ordinal) {
            // Emits Empty before the order is removed; for other states the order is removed
            // without an event.
            4, 5 -> resultsFlow.emit(OrderState.Empty)
            else -> {
            }
        }
    }

    /**
     * Emits Idle only for an order that is idle and whose supplier state is PREPARING.
     */
    suspend fun handleIdle(order: Order) {
        if (order.isIdle) {
            when (SupplierState.fromValue(order.supplierState)) {
                SupplierState.PREPARING -> {
                    val supplier = order.supplier
                    resultsFlow.emit(
                        OrderState.Idle(
                            orderId = order.id,
                            orderDisplayId = order.orderId,
                            address = supplier?.address,
                            locationName = supplier?.title,
                            startPreparingAt = order.startPreparingAt,
                        )
                    )
                }
                else -> {
                }
            }
        }
    }

    private suspend fun handleSupplierState(order: Order) {
        if (SupplierState.WAITING_FOR_ACCEPTANCE ==
            SupplierState.fromValue(order.supplierState)
        ) {
            if (ordersFlow.value.any { it.id == order.id }) return
            val supplier = order.supplier
            resultsFlow.emit(
                OrderState.NewOrder(
                    orderId = order.id,
                    orderDisplayId = order.orderId,
                    address = supplier?.address,
                    locationName = supplier?.title
                )
            )
        }
    }

    private suspend fun onUpdateOrdersFailure(throwable: Throwable, attempt: Int) {
        val nextAttempt = attempt + 1
        Timber.d("onUpdateOrdersFailure: attempt=$attempt, throwable=$throwable")
        // Waits before retrying: after the first failure, at attempt 0, the delay is 3000 ms, and
        // the retry carries attempt 1 into the next backoff.
        delay(retryBackoff.backoffDurationMillisAt(attempt))
        updateOrders(reason = "Retry $nextAttempt", attempt = nextAttempt)
    }

    /**
     * Runs in the given scope; launchIn(this) makes the new collection a child of this coroutine,
     * so cancelling the returned job also stops the socket collection.
     */
    fun subscribeOrderUpdates(scope: CoroutineScope) = scope.launch {
        // Cancels and waits for the old collection, so two collectors never push socket orders
        // into actionsFlow at the same time.
        subscriptionJob?.run {
            cancel()
            join()
        }
        subscriptionJob = orderSocketFlow()
            .flowOn(Dispatchers.IO)
            .onEach { actionsFlow.emit(OrderUpdateAction.SocketOrder(it)) }
            .retryWhen { cause, attempt ->
                Timber.tag("Cable").e(cause, "Exception caught on order flow collection.")
                // Always returns true, so the socket flow is resubscribed after each error; the
                // Long attempt is converted to Int for the backoff.
                delay(socketRetryBackoff.backoffDurationMillisAt(attempt.toInt()))
                true
            }.launchIn(this)
    }

    fun updateOrders(reason: String, attempt: Int = 0) {
        Timber.d("updateOrders: $reason")
        syncJob?.cancel()
        syncJob = appCoroutineScope.launch {
            // A Result that is neither Failure nor Success is ignored.
            when (val result = orderRepository.getActiveOrders()) {
                is Result.Failure -> {
                    // Failed is emitted on each failed attempt, before the delayed retry.
                    resultsFlow.emit(OrderState.Failed(result.exception))
                    onUpdateOrdersFailure(
                        throwable = result.exception,
                        attempt
                    )
                }
                is Result.Success -> {
                    // The fetched list replaces the cached one through the init collector,
                    // dropping socket orders that are absent from it.
                    actionsFlow.emit(OrderUpdateAction.UpdateOrders(result.data))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Inputs accepted through actionsFlow: SocketOrder is mapped by supplier state, UpdateOrders
     * replaces the list and Idle clears it.
     */
    sealed class OrderUpdateAction {
        data class SocketOrder(val order: Order) : OrderUpdateAction()
        data class UpdateOrders(val orders: List<Order>) : OrderUpdateAction()
        object Idle : OrderUpdateAction()
    }

    /**
     * Result of mapping an action, consumed only by doOperation.
     */
    private sealed class OrderCacheOperation {
        data class AddOrReplace(val order: Order) : OrderCacheOperation()
        data class Remove(val order: Order) : OrderCacheOperation()
        data class UpdateOrders(val orders: List<Order>) : OrderCacheOperation()
        object Noop : OrderCacheOperation()
    }
}
