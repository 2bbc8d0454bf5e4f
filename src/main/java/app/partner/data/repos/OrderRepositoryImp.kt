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
import kotlinx.coroutines.flow.flowOn
import ua.obdavo.app.partner.data.models.OrderGson
import ua.obdavo.app.partner.data.models.request.OrderedAttributesGson
import ua.obdavo.app.partner.data.models.request.OrderedItemsAttributesGson
import ua.obdavo.app.partner.data.models.request.OrderedModifiersAttributesGson
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState

/**
 * Each call reads orderSyncManager through get() rather than holding the instance as a field.
 */
internal class OrderRepositoryImp(
    private val orderSyncManager: dagger.Lazy<OrderSyncManager>,
    private val api: PartnerService,
    private val sessionCache: SessionStorage,
    private val multiLocationCache: LocationRepository
) : OrderRepository {

  override suspend fun getOrdersRemote(): ApiResult<List<Order>> {
    // Fetches active orders (awaiting acceptance, preparing, prepared), up to 100 per call.
    // Supplier ids are sent only in debug mode with a non-empty selection; otherwise the parameter
    // is null.
    return api.getOrdersBySuppliers(
      supplierState = listOf(
        SupplierState.WAITING_FOR_ACCEPTANCE,
        SupplierState.PREPARED,
        SupplierState.PREPARING
      ).joinToString(",") { it.value },
      supplierIds = multiLocationCache
        .takeIf { sessionCache.isDebugMode() }
        ?.getSelectedLocationIds()
        ?.takeIf { ids -> ids.isNotEmpty() }
        ?.joinToString(","),
      preferences = sessionCache.getPreferences(),
      paginationLimit = 100
    ).let { result ->
      try {
        // The try turns an exception thrown while mapping OrderGson to Order into a Failure, so
        // the caller never receives it as a throw.
        when (result) {
          is ApiResult.Success -> ApiResult.Success(result.value.map(OrderGson::toOrder))
          is ApiResult.Failure -> result
        }
      } catch (e: Throwable) {
        ApiResult.Failure(e)
      }
    }.toResult()
  }

  /**
   * History holds only completed and rejected orders, newest first, paged by offset and limit.
   */
  override suspend fun getOrdersHistory(paginationOffset: Int, limit: Int): ApiResult<List<Order>> {
    return api.getOrders(
      preferences = sessionCache.getPreferences(),
      supplierState = arrayOf(SupplierState.COMPLETED, SupplierState.REJECTED).joinToString(",") { it.value },
      sort = "desc",
      offset = paginationOffset,
      limit = limit
    ).let { result ->
      try {
        // The try turns an exception thrown while mapping OrderGson to Order into a Failure, so
        // the caller never receives it as a throw.
        when (result) {
          is ApiResult.Success -> ApiResult.Success(result.value.map { it.toOrder() })
          is ApiResult.Failure -> result
        }
      } catch (e: Throwable) {
        ApiResult.Failure(e)
      }
    }.toResult()
  }

  /**
   * The response body is dropped, and success is reduced to Unit. The same pattern is used for
   * reject, prepared and accept.
   */
  override suspend fun releaseOrder(orderId: Long): ApiResult<Unit> {
    return api.markOrderGivenToCourier(
      preferences = sessionCache.getPreferences(),
      orderId
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.toResult()
  }

  override suspend fun rejectOrder(
    orderId: Long, reason: Order.RejectionReason, comment: String?
  ): ApiResult<Unit> {
    return api.rejectOrder(
      preferences = sessionCache.getPreferences(),
      id = orderId,
      reason = reason.value,
      comment = comment
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.toResult()
  }

  override suspend fun preparedOrder(orderId: Long): ApiResult<Unit> {
    return api.markOrderPrepared(
      preferences = sessionCache.getPreferences(),
      id = orderId
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.toResult()
  }

  override suspend fun acceptOrder(orderId: Long, nextStatus: Int): ApiResult<Unit> {
    return api.acceptOrder(
      preferences = sessionCache.getPreferences(),
      id = orderId,
      nextStatus = nextStatus
    ).let { result ->
      when (result) {
        is ApiResult.Success -> ApiResult.Success(Unit)
        is ApiResult.Failure -> result
      }
    }.toResult()
  }

  override suspend fun refreshOrders() {
    with(orderSyncManager.get()) {
      // The running sync job is cancelled before Idle is emitted.
      syncJob?.cancel()
      actionsFlow.emit(OrderSyncManager.OrderUpdateAction.Idle)
    }
  }

  override suspend fun clearHistory() {
    with(orderSyncManager.get()) {
      subscribeOrderUpdates(appCoroutineScope)
    }
  }

  /**
   * Item and modifier prices go to the request as Double, and the _destroy flags pass through
   * unchanged.
   */
  override suspend fun updateOrderAttributes(
    orderId: Long,
    orderedItems: List<OrderedItemAttributes>
  ): ApiResult<Unit> = api
    .updateOrder(
      preferences = sessionCache.getPreferences(),
      orderId = orderId,
      body = OrderedAttributesGson(
        orderedItems = orderedItems
          .map { item ->
            OrderedItemsAttributesGson(
              id = item.id,
              variationId = item.variationId,
              amount = item.amount,
              price = item.price.value.toDouble(),
              _destroy = item._destroy,
              modifiers = item.modifiers
                .map { modifier ->
                  OrderedModifiersAttributesGson(
                    id = modifier.id,
                    modifierId = modifier.modifierId,
                    amount = modifier.amount,
                    price = modifier.price.value.toDouble(),
                    _destroy = modifier._destroy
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
    .toResult()

  override fun observeOrders(): Flow<List<Order>> {
    return with(orderSyncManager.get()) {
      combine(
        ordersFlow,
        supplierCache.observeSuppliers(),
        multiLocationCache.observeSelectedLocationIds()
      ) { orders, locations, locationIds ->
        orders.let {
          // Outside debug mode, or while the supplier map is still null, every order passes
          // unfiltered.
          if (sessionCache.isDebugMode().not() || locations == null)
            it
          else it
            .filter {
              // An order is kept if its own supplier is selected or its supplier's parent is. For
              // example, a selected parent also shows the orders of its branches.
              locationIds.contains(it.supplierId)
                  || locationIds.contains(locations[it.supplierId]?.parentSupplierId)
            }
        }
      }.flowOn(dispatcher)
    }
  }

  override fun observeOrderUpdates(): kotlinx.coroutines.flow.SharedFlow<OrderState> {
    return orderSyncManager.get().results
  }
}
