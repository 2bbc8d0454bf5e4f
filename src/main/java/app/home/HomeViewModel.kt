/*
 * Drives the home screen by turning background flows into screen state and one-shot effects, all
 * started in init and bound to the view model's scope. A supplier refresh runs once, channel
 * status feeds the connection state, a sign-out caused by an expired token triggers login
 * navigation, and order events produce sounds, order popups and preparation reminders. State
 * changes go through setState copies and effects through setEffect. Events from the UI only write
 * handled-order flags into session storage, and the reminder filter reads those flags back.
 */
package app.home

import app.base.mvi.MviViewModel
import app.cable.subscription.ChannelSubscription as Cache
import app.cable.channel.ChannelState
import com.core.result.Result
import app.orders.model.OrderState
import app.partner.usecases.OrderStatusUseCase
import app.partner.usecases.RefreshSupplierUseCase
import app.partner.usecases.SessionRefreshUseCase
import app.session.state.LogoutReason
import app.session.state.SessionState
import app.session.state.SessionStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import ua.obdavo.app.partner.data.models.OrderGson

class HomeViewModel(
    private val connectionMapper: HomeConnectionUiModelMapper,
    private val getOrdersEventsFlowUseCase: OrderStatusUseCase,
    val sessionCache: SessionStorage,
    private val refreshSupplierUseCase: RefreshSupplierUseCase,
    private val orderChannelSubscription: Cache<OrderGson>,
    private val isNotificationsEnabledUseCase: SessionRefreshUseCase
) : MviViewModel<HomeEvent, HomeState, HomeEffect>() {

    init {
        // Only a failed refresh is reported; a successful result is discarded.
        scope.launch {
            refreshSupplierUseCase.refresh().also {
                if (it is Result.Failure){
                    setEffect { HomeEffect.ShowError(it.throwable) }
                }
            }
        }
        orderChannelSubscription
            .stateFlow()
            .transformLatest { channelStatus ->
                Timber.tag("Cable").d("Channel State: $channelStatus")
                // transformLatest cancels a pending delay when a newer status arrives, so a
                // non-connected status reaches the state only if it lasts 3 seconds. For example,
                // a drop at 0 s followed by Connected at 1 s never shows as disconnected.
                if (channelStatus !is ChannelState.Status.Connected)
                    delay(3000)
                emit(channelStatus)
            }
            .onEach { status ->
                setState {
                    copy(connectionState = connectionMapper.mapFrom(status))
                }
            }
            .launchIn(scope)

        // Other sign-out reasons and signed-in states produce no effect, so only an expired token
        // sends the user to login.
        sessionCache.observeSessionState().filterAuth().onEach {
            setEffect { HomeEffect.NavigateToLogin }
        }.launchIn(scope)

        // Each event that passes the filter sets PlaySound and then ShowOrder, in that order.
        getOrdersEventsFlowUseCase.getOrdersEventsFlow()
            .filterByNotifications()
            .collectSound()
            .onEach { setEffect { HomeEffect.ShowOrder(it) } }
            .launchIn(scope)

        // A scheduled order not yet reminded of gets its reminder (TimeToPreparingWork).
        getOrdersEventsFlowUseCase.getOrdersEventsFlow()
            .filterIsInstance<OrderState.Idle>()
            .filter { !sessionCache.isCookingOrderHandled(it.orderId) }
            .onEach { setEffect { HomeEffect.RemindToPrepare(it) } }
            .launchIn(scope)
    }

    override fun createInitialState() = HomeState()

    /**
     * Each event only writes its id into session storage. A cooking mark stops later Idle
     * reminders for that id, because the reminder filter reads it back.
     */
    override fun handleEvent(event: HomeEvent) {
        when(event) {
            is HomeEvent.SaveHandledNewOrder -> {
                sessionCache.markNewOrderHandled(event.orderId)
            }
            is HomeEvent.SaveHandledCourierArrived -> {
                sessionCache.markCourierArrivedHandled(event.orderId)
            }
            is HomeEvent.SaveHandledCookingOrder -> {
                sessionCache.markCookingOrderHandled(event.orderId)
            }
        }
    }

    private fun Flow<OrderState>.filterByNotifications(): Flow<OrderState> {
        // The setting is read per event, so changes apply without resubscribing. Only new orders
        // and arrived couriers are alerted.
        return filter { state ->
            (state is OrderState.NewOrder || state is OrderState.CourierArrived) && isNotificationsEnabledUseCase.needsSessionRefresh()
        }
    }

    private fun Flow<OrderState>.collectSound(): Flow<OrderState> {
        return onEach { setEffect { HomeEffect.PlaySound } }
    }

    private fun Flow<SessionState>.filterAuth(): Flow<SessionState> {
        return filter { state ->
            state is SessionState.SignedOut &&
                    state.logoutReason == LogoutReason.TOKEN_EXPIRED
        }
    }
}
