/*
 * Runs the order detail screen as an MVI view model. Intents come in through handleEvent, state
 * changes go through setState as small reducer objects, and dialogs, navigation and errors go out
 * as effects. A SetReadyIntent starts one collection that combines the order flow, a minute ticker
 * and a toggle flag, caches the latest order and rebuilds the whole SuccessState on each emission.
 * Accept, prepared, release and reject calls run in scope, show progress while running and end in
 * either a hide effect or an error effect. Retail picks are stored per order id and feed the
 * collect-progress title and the check made before marking the order prepared.
 */
package app.di.ui

import android.os.Bundle
import android.text.format.DateUtils
import app.base.mvi.MviViewModel
import app.common.ResourceProvider
import app.format.DateFormats
import app.extensions.toLocalDateTime
import app.di.manager.OrderDetailMapper
import app.orders.model.DiscountLimit
import app.partner.usecases.GetOrderByIdFlowUseCase
import app.partner.usecases.GetOrderDetailsTagsUseCase
import app.partner.usecases.GetZendeskChatConfigurationUseCase
import app.partner.usecases.OrderAccessUseCase
import app.partner.usecases.OrderPriceFormatter
import app.partner.usecases.OrderQueryUseCase
import app.partner.usecases.OrderRepositoryHolder
import app.partner.usecases.OrderRepositoryUseCase
import app.partner.usecases.OrderUseCase
import app.partner.usecases.ZendeskUseCase
import app.di.factories.network.SupplierAnalytics
import app.session.state.OrderPickRepository
import com.core.result.Result
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.abs
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState
import ua.obdavo.app.partner.domain.models.SupplierType

class OrderDetailViewModel(
    private val getOrderByIdFlowUseCase: OrderRepositoryUseCase,
    private val orderDetailMapper: OrderDetailMapper,
    private val paymentInfoUseCase: OrderPriceFormatter,
    private val acceptOrderUseCase: OrderUseCase,
    private val rejectOrderUseCase: OrderAccessUseCase,
    private val preparedOrderUseCase: OrderRepositoryHolder,
    private val releaseOrderUseCase: OrderQueryUseCase,
    private val getZendeskChatConfigurationUseCase: GetZendeskChatConfigurationUseCase,
    private val addZendeskTagsUseCase: ZendeskUseCase,
    private val getOrderDetailsTagsUseCase: GetOrderDetailsTagsUseCase,
    private val supplierAnalytics: SupplierAnalytics,
    private val resourceProvider: ResourceProvider,
    private val ordersPickCache: OrderPickRepository,
) : MviViewModel<OrderDetailIntent, OrderDetailViewState, OrderDetailEffect>() {

    // Ticks once a minute so that time-dependent texts are recalculated
    private val eventFlow = ticker(60000L, 0L)
    /**
     * Toggled by ToggleCollectedIntent. Its value reaches the mapper as the third argument of map,
     * through updateOrderUiState and calculateOrderState.
     */
    private val loadingState = MutableStateFlow(false)
    private var orderId: Long = 0L
    private var order: Order? = null
    /**
     * Passed to the mapper as its second argument. It is overwritten by every SetReadyIntent, even
     * one for the order already being observed.
     */
    private var isFirstLoad = true
    private var orderJob: Job? = null

    override fun createInitialState(): OrderDetailViewState {
        return OrderDetailViewState(OrderDetailUiState.LoadingState)
    }

    /**
     * Close, chat, courier-call and main-action intents do nothing until the combined flow has
     * cached an order.
     */
    override fun handleEvent(event: OrderDetailIntent) {
        when (event) {
            is OrderDetailIntent.SetReadyIntent -> {
                event.orderId?.let { orderId ->
                    isFirstLoad = event.isFirstLaunch
                    // A repeated intent for the same id keeps the running collection. A new id
                    // cancels the old job first, so two orders never write state at the same time.
                    if (this.orderId != orderId) {
                        this.orderId = orderId
                        orderJob?.cancel()
                        // combine emits only after all three sources have emitted. The ticker's
                        // zero initial delay and the StateFlow's current value let the first order
                        // emission render at once, and each later tick re-renders for the
                        // clock-based texts.
                        orderJob = combine(
                            GetOrderByIdFlowUseCase(getOrderByIdFlowUseCase.ordersRepository.observeOrders(), orderId),
                            eventFlow.receiveAsFlow(),
                            loadingState
                        ) { order, _, isLoading ->
                            this.order = order
                            updateOrderUiState(order, isLoading)
                        }.launchIn(scope)
                    }
                }
            }

            is OrderDetailIntent.AcceptIntent -> acceptOrder(event.preparationTime)
            is OrderDetailIntent.ToggleCollectedIntent -> {
                scope.launch {
                    // The "collected" divider shows or hides the group of picked products.
                    loadingState.value = !loadingState.value
                }
            }

            is OrderDetailIntent.CloseIntent -> order?.let { setEffect { OrderDetailEffect.CloseOrderDetailSideEffect(it) } }
            is OrderDetailIntent.OpenChatIntent -> order?.let { currentOrder ->
                supplierAnalytics.logEvent("partnerapp_order_chat")
                scope.launch { openChat(currentOrder) }
            }
            is OrderDetailIntent.CallCourierIntent -> order?.courier?.formatterPhone?.let { phone ->
                setEffect { OrderDetailEffect.CallCourierSideEffect(phone) }
            }
            is OrderDetailIntent.RejectIntent -> {
                // Takes the intent's first two components as the rejection reason and its id.
                val (reason, reasonId) = event
                setLoading(true)
                // invokeOnCompletion clears the progress flag however the coroutine ends,
                // including failure or cancellation.
                scope.launch { rejectOrder(reason, reasonId) }.invokeOnCompletion { setLoading(false) }
            }
            is OrderDetailIntent.MainActionIntent -> {
                val flag = event.skipPickingCheck
                order?.let { currentOrder ->
                    when (currentOrder.supplierStateEnum) {

                        // With the custom UI, the order is accepted at once with the average
                        // cooking time, or 15 when there is none. Otherwise the dialog is opened
                        // with that average, which may be null.
                        SupplierState.WAITING_FOR_ACCEPTANCE -> {
                            val preparationTime = currentOrder.statistics?.averageCookingTime
                            if (currentOrder.isCustomUIEnabled)
                                acceptOrder(preparationTime ?: 15)
                            else
                                setEffect { OrderDetailEffect.ShowPreparationTimeDialogSideEffect(preparationTime) }
                        }

                        SupplierState.PREPARING -> {
                            // Shops must confirm that every item is collected unless the intent
                            // asks to skip the check. Other suppliers mark the order prepared
                            // directly.
                            if (isShopSupplier() && !flag) {
                                scope.launch { checkOrderCollected(currentOrder) }
                            } else {
                                markOrderCooked()
                            }
                        }

                        SupplierState.PREPARED -> {
                            setLoading(true)
                            scope.launch { releaseOrder() }.invokeOnCompletion { setLoading(false) }
                        }

                        else -> {
                            Timber.wtf("Unhandled action for state: ${currentOrder.supplierStateEnum}")
                            emitError(Throwable("Unhandled action for state: ${currentOrder.supplierStateEnum}"))
                        }
                    }
                }
            }

            is OrderDetailIntent.PickProductIntent -> {
                scope.launch { pickProduct(event.itemId, event.isPicked) }
            }
            
            is OrderDetailIntent.PickModifierIntent -> {
                scope.launch { pickModifier(event.itemId, event.modifierId, event.isPicked) }
            }
            
            is OrderDetailIntent.RefreshIntent -> {
                // Hands the current order id to the screen under the "orderId" key.
                val bundle = Bundle().apply {
                    putLong("orderId", orderId)
                }
                setEffect { OrderDetailEffect.BundleStateProvider(bundle) }
            }
        }
    }

    private fun emitError(error: Throwable) {
        setEffect { OrderDetailEffect.ShowErrorSideEffect(error) }
    }

    /**
     * A null order renders EmptyState instead of a success state.
     */
    private suspend fun updateOrderUiState(order: Order?, initialLaunch: Boolean) {
        setState(ResultStateUpdate(
            order?.let { calculateOrderState(order, initialLaunch) } ?: OrderDetailUiState.EmptyState
        ))
    }

    /**
     * The value passed in, a preparation time from the dialog or from the main action, goes to
     * acceptOrder as its second argument.
     */
    private fun acceptOrder(orderCount: Int) {
        setLoading(true)
        scope.launch {
            when (val result = acceptOrderUseCase.ordersRepository.acceptOrder(orderId, orderCount)) {
                is Result.Success -> {
                    setEffect { OrderDetailEffect.HideOrderSideEffect(orderId) }
                }
                is Result.Failure -> emitError(result.exception)
            }
        }.invokeOnCompletion { setLoading(false) }
    }


    private fun markOrderCooked() {
        setLoading(true)
        scope.launch {
            when (val result = preparedOrderUseCase.ordersRepository.markOrderPrepared(orderId)) {
                is Result.Success -> {
                    setEffect { OrderDetailEffect.HideOrderSideEffect(orderId) }
                }
                is Result.Failure -> emitError(result.exception)
            }
        }.invokeOnCompletion { setLoading(false) }
    }

    private suspend fun releaseOrder() {
        when (val result = releaseOrderUseCase(orderId)) {
            is Result.Success -> setEffect { OrderDetailEffect.HideOrderSideEffect(orderId) }
            is Result.Failure -> emitError(result.exception)
        }
    }

    private suspend fun rejectOrder(reason: Order.RejectionReason, reasonId: String) {
        when (val result = rejectOrderUseCase(orderId, reason, reasonId)) {
            is Result.Success -> setEffect { OrderDetailEffect.HideOrderSideEffect(orderId) }
            is Result.Failure -> emitError(result.exception)
        }
    }

    private suspend fun checkOrderCollected(order: Order) {
        val (collected, total) = getRetailProgress(order)
        // Shows progress only while some items are still uncollected. For example, 3 of 5
        // collected opens the progress effect, while 5 of 5, or 0 of 0 when the order has no
        // items, marks the order prepared.
        if (collected < total) {
            setEffect { OrderDetailEffect.ShowCollectProgressSideEffect(collected, total) }
        } else {
            markOrderCooked()
        }
    }

    private suspend fun openChat(order: Order) {
        // Tags are added before the configuration is read and the chat is opened.
        addZendeskTagsUseCase(getOrderDetailsTagsUseCase(order))
        val configuration = getZendeskChatConfigurationUseCase()
        setEffect { OrderDetailEffect.OpenChatSideEffect(configuration) }
    }

    private suspend fun cancelOrder() {
        ordersPickCache.deleteOrderPick(orderId)
    }

    private suspend fun pickProduct(itemId: Long, isPicked: Boolean) {
        ordersPickCache.updateOrderPick(orderId, itemId, isPicked)
        // Re-renders from the cached order right after the store write, so the change shows
        // without waiting for the next tick or order emission.
        order?.let { updateOrderUiState(it, loadingState.value) }
    }

    private suspend fun pickModifier(itemId: Long, modifierId: Long, isPicked: Boolean) {
        ordersPickCache.saveOrderPick(orderId, itemId, modifierId, isPicked)
        order?.let { updateOrderUiState(it, loadingState.value) }
    }

    private suspend fun calculateOrderState(order: Order, initialStateLaunch: Boolean): OrderDetailUiState {
        val state = order.supplierStateEnum
        val isNewOrder: Boolean
        val isActionEnabled: Boolean
        val isPreparing: Boolean
        when (state) {
            SupplierState.WAITING_FOR_ACCEPTANCE -> {
                isNewOrder = true
                isActionEnabled = true
                isPreparing = false
            }

            SupplierState.PREPARING -> {
                // Disabled only when the order is both idle and not ready to cook.
                isActionEnabled = !order.isIdle || !order.isNotReadyToCook
                isNewOrder = false
                isPreparing = true
            }

            else -> {
                // Only a prepared order whose courier has reached or passed AT_SUPPLIER_ADDRESS in
                // CourierState's ordering can be given away.
                isActionEnabled = state == SupplierState.PREPARED &&
                        order.courierStateEnum >= Order.CourierState.AT_SUPPLIER_ADDRESS
                isNewOrder = false
                isPreparing = false
            }
        }
        val total = order.orderId
        val payment = paymentInfoUseCase(order)
        val supplierState = order.supplierStateEnum
        // This when is exhaustive over DiscountLimit, so a new limit will not compile until it is
        // handled here.
        val enabledEdit = when (order.priceUpdatePolicy) {
            DiscountLimit.FULL -> true
            DiscountLimit.EQUAL_OR_REDUCED -> true
            DiscountLimit.NONE -> false
        }
        // Price changes need an editable policy and no promo, and are allowed only before or
        // during preparation.
        val priceAdjustmentAvailable =
            (supplierState == SupplierState.WAITING_FOR_ACCEPTANCE || supplierState == SupplierState.PREPARING) && enabledEdit && !order.hasPromo
        val buttonTitle = getAcceptButtonTitle(order)
        // Shown only for prepared orders whose courier has not yet arrived. It covers three cases:
        // no courier yet, a courier with no arrival time, or a countdown.
        val courierDescription = when {
            order.supplierStateEnum != SupplierState.PREPARED -> null
            !order.isCourierAssigned -> resourceProvider.getString(R.string.order_details_courier_search)
            order.courierStateEnum >= Order.CourierState.AT_SUPPLIER_ADDRESS -> null
            else -> {
                val estimatedTime = order.courierEstimatedTimeToSupplier
                if (estimatedTime == null)
                    resourceProvider.getString(R.string.order_details_courier_on_my_way)
                else {
                    // Example: an arrival time of 12:30 with the clock at 12:17:40 gives 12m20s,
                    // which prints as 12 minutes. An arrival time already passed gives a negative
                    // duration and the almost-here text.
                    val duration = Duration.between(LocalDateTime.now(), estimatedTime.toLocalDateTime())
                    if (duration.isNegative) resourceProvider.getString(R.string.order_details_courier_almost_here)
                    else resourceProvider.getFormattedString(R.string.order_details_courier_arrival_time, abs(duration.toMinutes()))
                }
            }
        }
        // Needs an idle order in PREPARING that has a start time and is not ready to cook. Any
        // other case gives no timer text.
        val timerText = when {
            !order.isIdle -> null
            order.supplierStateEnum != SupplierState.PREPARING -> null
            else -> order.startPreparingAt?.takeIf { order.isNotReadyToCook }?.let { date ->
                val localTemplate = when {
                    DateUtils.isToday(date.time) -> resourceProvider.getString(R.string.today)
                    // Moving the start time back one day and getting today means the start is
                    // tomorrow. For example, tomorrow at 09:00 becomes today at 09:00.
                    DateUtils.isToday(date.time - DateUtils.DAY_IN_MILLIS) -> resourceProvider.getString(R.string.tomorrow)
                    else -> DateFormats.timeFormatterDate.format(date)
                }
                resourceProvider.getFormattedString(
                    R.string.preparing_idle_template,
                    localTemplate,
                    DateFormats.dateFormatterToTime.format(date)
                )
            }
        }

        val items = orderDetailMapper.map(order, isFirstLoad, initialStateLaunch)
        return OrderDetailUiState.SuccessState(
            total,
            payment,
            priceAdjustmentAvailable,
            isNewOrder,
            isActionEnabled,
            courierDescription,
            buttonTitle,
            timerText,
            items,
            showPreparationTimer = isPreparing,
            preparationTime = order.preparationTime?.toLong() ?: 0L,
            startPreparingAt = order.startPreparingAt?.toLocalDateTime()
        )
    }

    private fun setLoading(show: Boolean) {
        setState(LoadingStateUpdate(show))
    }

    override fun onCleared() {
        super.onCleared()
        // The ticker channel is not bound to scope, so it is cancelled here to stop its producer
        // coroutine.
        eventFlow.cancel()
    }

    private suspend fun getRetailProgress(order: Order): Pair<Int, Int> {
        // Reads the stored picks for the view model's current orderId, not for the order
        // argument's own id.
        val skippedItems = ordersPickCache.getOrderPicks(orderId)
        val pickedItems = (order.orderedItems?.count { orderedItem ->
            val pickedItem = skippedItems.find { it.itemId == orderedItem.id }
            // An item counts as collected when its pick has the product selected and at least as
            // many selected modifier ids as the item has modifiers and as it has options. For
            // example, 3 selected against 2 modifiers and 3 options counts.
            val isSelected =
                pickedItem?.let {
                    val selectedModifiersCount = it.selectedModifiersIds.size
                    val availableModifiersCount = orderedItem.orderedModifiers.count()
                    val availableOptionsCount = orderedItem.orderedItemOptions.count()
                    it.isProductSelected &&
                            selectedModifiersCount >= availableModifiersCount &&
                            selectedModifiersCount >= availableOptionsCount
                } ?: false

            isSelected
        } ?: 0)
        // A null item list gives 0 to 0.
        return pickedItems to (order.orderedItems?.count() ?: 0)
    }

    // States before the acceptance one share its title, all states after preparing share the give-away title
    private suspend fun getAcceptButtonTitle(order: Order): String = when {
        order.supplierStateEnum <= SupplierState.WAITING_FOR_ACCEPTANCE -> resourceProvider.getString(R.string.new_order_screen_accept)
        order.supplierStateEnum == SupplierState.PREPARING -> {
            if (isShopSupplier()) {
                // For a shop, the title shows collected and total, for example 3 and 5 from
                // getRetailProgress.
                val (collected, total) = getRetailProgress(order)
                resourceProvider.getFormattedString(R.string.cooking_order_collect_progress_template, collected, total)
            } else {
                resourceProvider.getString(
                    R.string.cooking_order_ready
                )
            }
        }
        else -> resourceProvider.getString(R.string.cooked_order_give_away)
    }

    private fun isShopSupplier(): Boolean {
        // False while no order is cached or when the supplier is missing.
        return order?.supplier?.type == SupplierType.SHOP
    }
}

// The order's checks, read here as properties.
private val Order.isCourierAssigned get() = isCourierAssigned()
private val Order.isNotReadyToCook get() = isNotReadyToCook()
private val Order.isCustomUIEnabled get() = isCustomUIEnabled()
