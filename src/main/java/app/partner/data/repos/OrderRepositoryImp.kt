/*
 * Implements the order repository on top of a partner HTTP service and a lazily obtained order
 * sync manager. Each request method reads the session headers, calls one service endpoint, turns a
 * successful payload into domain orders or Unit, passes failures through unchanged and finally
 * applies adaptError. Live updates come from the sync manager: refreshOrders restarts it from
 * Idle, resubscribe restarts its subscription, and observeOrders exposes one shared flow that
 * combines synced orders with supplier and location data.
 */
package app.partner.data.repos

import app.partner.json.PartnerService
import app.orders.model.OrderState
import app.orders.model.OrderedItemAttributes
import ua.obdavo.app.partner.domain.repositories.OrderRepository
import app.session.state.LocationRepository
import app.session.state.SessionStorage
import com.core.result.Result as ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import ua.obdavo.app.partner.data.models.OrderGson
import ua.obdavo.app.partner.data.models.request.OrderedAttributesGson
import ua.obdavo.app.partner.data.models.request.OrderedItemsAttributesGson
import ua.obdavo.app.partner.data.models.request.OrderedModifiersAttributesGson
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState

/**
 * The sync manager is held as a dagger.Lazy, so it is created only on the first get() call in
 * refreshOrders, resubscribe, the orders flow or ordersEventsFlow.
 */
internal class OrderRepositoryImp(
    private val orderSyncManager: dagger.Lazy<OrderSyncManager>,
    private val api: PartnerService,
    private val sessionCache: SessionStorage,
    private val multiLocationCache: LocationRepository
) : OrderRepository {

  override suspend fun getActiveOrders(): ApiResult<List<Order>> {
    // Fetches active orders (awaiting acceptance, preparing, prepared), up to 100 per call.
    // Supplier ids are sent only in multi-location mode with a non-empty selection; otherwise the parameter
    // is null.
    return api.getOrdersBySuppliers(
      states = listOf(
        SupplierState.WAITING_FOR_ACCEPTANCE,
        SupplierState.PREPARED,
        SupplierState.PREPARING
      ).joinToString(",") { it.value },
      supplierIds = multiLocationCache
        .takeIf { sessionCache.isMultiLocation() }
        ?.getSelectedLocationIds()
        ?.takeIf { ids -> ids.isNotEmpty() }
        ?.joinToString(","),
      headers = sessionCache.getPreferences(),
      perPage = 100
    ).let { result ->
      try {
        // Any exception thrown while mapping the payload to domain orders is caught below and
        // returned as a Failure, so callers always receive a result instead of an exception.
        when (result) {
          is ApiResult.Success -> ApiResult.Success(result.value.map(OrderGson::toOrder))
          is ApiResult.Failure -> result
        }
      } catch (e: Throwable) {
        ApiResult.Failure(e)
      }
    }.adaptError()
  }

  /**
   * Fetches finished orders (completed and rejected), newest first; paginationOffset is sent as
   * the page parameter and limit as the page size. Unlike getActiveOrders, no supplier ids are
   * sent.
   */
  override suspend fun getOrders(paginationOffset: Int, limit: Int): ApiResult<List<Order>> {
    return api.getOrders(
      headers = sessionCache.getPreferences(),
      states = arrayOf(SupplierState.COMPLETED, SupplierState.REJECTED).joinToString(",") { it.value },
      orderBy = "desc",
      page = paginationOffset,
      perPage = limit
    ).let { result ->
      try {
        when (result) {
          is ApiResult.Success -> ApiResult.Success(result.value.map { it.toOrder() })
          is ApiResult.Failure -> result
        }
      } catch (e: Throwable) {
        ApiResult.Failure(e)
      }
    }.adaptError()
  }

  /**
   * Marks the order as handed to the courier; the success payload is discarded and replaced by
   * Unit.
   */
  override suspend fun releaseOrder(orderId: Long): ApiResult<Unit> {
    return api.markOrderGivenToCourier(
      headers = sessionCache.getPreferences(),
      orderId
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.adaptError()
  }

  /**
   * The rejection reason is sent as its value string, and the free-text comment is forwarded
   * unchanged.
   */
  override suspend fun rejectOrder(
    orderId: Long, reason: Order.RejectionReason, comment: String
  ): ApiResult<Unit> {
    return api.rejectOrder(
      headers = sessionCache.getPreferences(),
      orderId = orderId,
      rejectionReason = reason.value,
      rejectionComment = comment
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.adaptError()
  }

  /**
   * Only the success or failure of the call matters; any body returned on success is dropped.
   */
  override suspend fun markOrderPrepared(orderId: Long): ApiResult<Unit> {
    return api.markOrderPrepared(
      headers = sessionCache.getPreferences(),
      orderId = orderId
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.adaptError()
  }

  /**
   * preparationTime is forwarded as given; its unit and allowed range are set by the service, not
   * checked here.
   */
  override suspend fun acceptOrder(orderId: Long, preparationTime: Int): ApiResult<Unit> {
    return api.acceptOrder(
      headers = sessionCache.getPreferences(),
      orderId = orderId,
      preparationTime = preparationTime
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.adaptError()
  }

  override suspend fun refreshOrders() {
    with(orderSyncManager.get()) {
      // The running sync job, if any, is cancelled before Idle is emitted, so the old job is
      // stopped before the manager receives the next action.
      syncJob?.cancel()
      actionsFlow.emit(OrderSyncManager.OrderUpdateAction.Idle)
    }
  }

  override suspend fun resubscribe() {
    with(orderSyncManager.get()) {
      // Uses the manager's own application scope, so the subscription is not tied to the caller's
      // coroutine.
      subscribeOrderUpdates(appCoroutineScope)
    }
  }

  /**
   * Each item and each of its modifiers is copied into the request models, and money amounts are
   * converted to Double; the destroy flag lets the same call delete entries as well as change
   * them.
   */
  override suspend fun updateOrderItems(
    orderId: Long,
    orderedItems: List<OrderedItemAttributes>
  ): ApiResult<Unit> = api
    .updateOrder(
      headers = sessionCache.getPreferences(),
      id = orderId,
      orderedAttributes = OrderedAttributesGson(
        items = orderedItems
          .map { item ->
            OrderedItemsAttributesGson(
              id = item.id,
              variationId = item.variationId,
              amount = item.amount,
              price = item.price.amount.toDouble(),
              destroy = item.destroy,
              modifiers = item.modifiers
                .map { modifier ->
                  OrderedModifiersAttributesGson(
                    id = modifier.id,
                    modifierId = modifier.modifierId,
                    amount = modifier.amount,
                    price = modifier.price.amount.toDouble(),
                    destroy = modifier.destroy
                  )
                }
            )
          }
      )
    )
    .let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }
    .adaptError()

  /**
   * Each order gets the display data (custom UI, statistics, cutlery) of its location or
   * supplier; the fetch and the socket already keep only the selected locations' orders. Shared,
   * so the idle check runs once per change whatever the number of observers.
   */
  private val orders by lazy {
    // flowOn runs the combination on the manager's dispatcher. WhileSubscribed stops the upstream
    // when the last observer leaves, and replay = 1 hands new observers the latest list at once.
    with(orderSyncManager.get()) {
      combine(
        ordersFlow,
        supplierCache.observeSupplier(),
        multiLocationCache.observeLocations(),
        OrdersFlowLambda(this)::invoke
      ).flowOn(dispatcher).shareIn(appCoroutineScope, SharingStarted.WhileSubscribed(), replay = 1)
    }
  }

  /**
   * Every caller receives the same lazily built shared flow instance.
   */
  override fun observeOrders(): Flow<List<Order>> = orders

  /**
   * Returns the manager's results flow directly, so order state events are shared with all its
   * other collectors.
   */
  override fun ordersEventsFlow(): kotlinx.coroutines.flow.SharedFlow<OrderState> {
    return orderSyncManager.get().results
  }
}
