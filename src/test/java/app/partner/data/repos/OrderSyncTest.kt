/*
 * Runs the real order-sync objects against a local backend over HTTP and a websocket. It logs in
 * through the Retrofit service, builds a Scarlet socket whose requests carry the token, and
 * subscribes the orders channel. OrderRepositoryImp and OrderSyncManager are wired with proxy
 * stubs for storage and locations. The test then adds an order, accepts it, resubscribes, signals
 * courier arrival and finishes the order, checking that each change shows up once in the observed
 * list or in the events flow. Everything runs in one IO scope, which the finally block cancels
 * along with the backend.
 */
package app.partner.data.repos

import app.cable.Cable
import app.cable.api.CableGateway
import app.cable.channel.ChannelState
import app.cable.subscription.ChannelSubscription
import app.core.AppEvent
import app.di.factories.orders.NetworkWatcherHolder
import app.di.factories.orders.OrderChannelHolder
import app.di.factories.orders.OrderSocketDependencies
import app.flow.state.EventFlowProvider
import app.net.result.adapter.ResultCallAdapterFactory
import app.orders.model.OrderState
import app.partner.json.DateAdapter
import app.partner.json.MultipleScaleImageAdapter
import app.partner.json.PartnerService
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.MultiLocationRepositoryUseCase
import app.partner.usecases.ObserveOrderIdsUseCase
import app.session.state.LocationRepository
import app.session.state.SessionStorage
import app.stream.adapter.StreamAdapterFactory
import com.core.result.Result
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.messageadapter.moshi.MoshiMessageAdapter
import com.tinder.scarlet.websocket.okhttp.newWebSocketFactory
import dev.zacsweers.moshix.adapters.JsonString
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendStandIn
import ua.obdavo.app.partner.data.models.OrderGson
import ua.obdavo.app.partner.data.models.request.LoginModelGson
import ua.obdavo.app.partner.data.models.request.LoginRequestGson
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

/**
 * The live orders chain (partner/orders, the orders channel, OrderSyncManager) against the
 * stand-in backend: the channel is subscribed once the socket is open, also when subscribing anew
 * on an open socket, and a socket update of a known order never adds it a second time.
 */
class OrderSyncTest {

    /**
     * Here every stub must give an answer. Arguments are ignored, so one lambda per interface
     * answers by method name alone.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun ordersFollowTheRestAndTheChannel() = runBlocking {
        val backend = BackendStandIn().start()
        // SupervisorJob keeps one failing child, such as the event collector, from cancelling the
        // others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            // Moshi tries adapters in the order added, so the explicit ones come before
            // KotlinJsonAdapterFactory, which could otherwise claim a Kotlin class first.
            val moshi = Moshi.Builder()
                .add(Date::class.java, DateAdapter().nullSafe())
                .add(MultipleScaleImage::class.java, MultipleScaleImageAdapter())
                .add(JsonString.Factory())
                .add(KotlinJsonAdapterFactory())
                .build()
            val api = Retrofit.Builder().baseUrl(backend.url)
                .addCallAdapterFactory(ResultCallAdapterFactory())
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build().create(PartnerService::class.java)
            // The cast throws if sign-in did not return Success, which fails the test at once.
            val login = (api.signIn(LoginRequestGson(LoginModelGson(backend.singleLocationEmail, backend.password))) as Result.Success).data
            // These headers are what the session stub hands back from getPreferences.
            val headers = mapOf("X-Partner-Token" to login.token!!, "X-Partner-Email" to login.uid!!)
            val client = OkHttpClient.Builder()
                .addInterceptor { it.proceed(it.request().newBuilder().header("X-Partner-Token", login.token!!).build()) }
                .build()
            val scarlet = Scarlet.Builder()
                .webSocketFactory(client.newWebSocketFactory(backend.cableUrl))
                .addMessageAdapterFactory(MoshiMessageAdapter.Factory(moshi))
                .addStreamAdapterFactory(StreamAdapterFactory())
                .build()
            val cable = Cable(scarlet.create(CableGateway::class.java), moshi)
            // Messages on this channel are decoded into OrderGson.
            val channel = ChannelSubscription("{\"channel\":\"V1::Partner::OrdersChannel\"}", cable, moshi, OrderGson::class.java)

            // Every other SessionStorage call gets false, so any Boolean query on the session
            // reads as off.
            val session = stub<SessionStorage> { if (it == "getPreferences") headers else false }
            // observeLocations gets an empty list, and every other call gets a flow of an empty id
            // set.
            val locations = stub<LocationRepository> { if (it == "observeLocations") flowOf(emptyList<Any>()) else flowOf(emptySet<Long>()) }
            val supplierCache = stub<app.session.state.SupplierRepository> { flowOf(null) }
            val supplier = Supplier(customUI = false, id = stubs.backend.BackendSeed.SINGLE_SUPPLIER_ID, roles = emptyList(), scheduleState = null)
            val suppliers = stub<SupplierRepository> { Result.Success(supplier) }
            val multiLocation = stub<MultiLocationRepository> { if (it == "observeActiveLocations") flowOf(emptySet<Long>()) else emptySet<Long>() }
            val isMultiLocation = IsMultiLocationEnabledUseCase(session)
            var manager: OrderSyncManager? = null
            // The repository gets a lambda and reads manager only when it first needs it. This
            // breaks the cycle, since the manager itself takes the repository.
            val repository = OrderRepositoryImp({ manager!! }, api, session, locations)
            manager = OrderSyncManager(
                scope, Dispatchers.IO, supplierCache, locations, OrderChannelHolder(channel),
                OrderSocketDependencies(suppliers, channel, isMultiLocation, MultiLocationRepositoryUseCase(multiLocation)),
                NetworkWatcherHolder(object : EventFlowProvider {
                    override fun observeEvents() = flowOf(AppEvent(isConnected = true))
                }),
                isMultiLocation, ObserveOrderIdsUseCase(multiLocation), repository
            )
            // Synchronized because the collector adds from IO threads while the test reads from
            // this one.
            val events = Collections.synchronizedList(mutableListOf<OrderState>())
            scope.launch { repository.ordersEventsFlow().collect { events += it } }

            // Waits until the channel is subscribed before expecting any orders.
            withTimeout(10_000) { channel.stateFlow().first { it == ChannelState.Status.Connected } }
            assertTrue(withTimeout(10_000) { repository.observeOrders().first { it.isNotEmpty() } }.isNotEmpty())
            delay(500)

            val newId = backend.addWaitingOrder()
            val withNew = withTimeout(10_000) { repository.observeOrders().first { orders -> orders.any { it.id == newId } } }
            // The distinct list equals the list only when no id repeats, so this fails if the
            // socket update added the new order a second time.
            assertEquals(withNew.map { it.id }.distinct(), withNew.map { it.id })
            // Polls every 50 ms until the new-order event arrives, bounded by the 10 s timeout.
            withTimeout(10_000) { while (events.none { it is OrderState.NewOrder && it.orderId == newId }) delay(50) }

            // Accepting must move the order to preparing in the list, still listed once.
            assertEquals(Result.Success(Unit), repository.acceptOrder(newId, 15))
            val accepted = withTimeout(10_000) {
                repository.observeOrders().first { orders -> orders.any { it.id == newId && it.supplierState == "preparing" } }
            }
            assertEquals(accepted.map { it.id }.distinct(), accepted.map { it.id })

            // Subscribing anew while the socket stays open still receives the channel.
            repository.resubscribe()
            // Without this pause, first() could match the Connected state left over from before
            // the resubscribe.
            delay(1000)
            withTimeout(10_000) { channel.stateFlow().first { it == ChannelState.Status.Connected } }
            backend.courierArrived(newId)
            // The courier event proves that the channel still delivers after subscribing again on
            // the open socket.
            withTimeout(10_000) { while (events.none { it is OrderState.CourierArrived && it.orderId == newId }) delay(50) }

            assertEquals(Result.Success(Unit), repository.markOrderPrepared(newId))
            assertEquals(Result.Success(Unit), repository.releaseOrder(newId))
            // After release, the order leaves the live list.
            withTimeout(10_000) { repository.observeOrders().first { orders -> orders.none { it.id == newId } } }
            // Page 1 of 20 from the REST call still returns the released order.
            assertTrue(repository.getOrders(1, 20).let { it is Result.Success && it.data.any { order: Order -> order.id == newId } })
        } finally {
            // Cancelling the scope stops the collector and the manager before the backend shuts
            // down.
            scope.cancel()
            backend.shutdown()
        }
    }
}
