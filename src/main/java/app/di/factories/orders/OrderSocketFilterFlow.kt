/*
 * Passes on only those socket orders whose supplier id fits the current location setup. The
 * settings are read again for each order. In single-location mode the order must match the
 * supplier the repository returns. Rejected orders are logged as errors and dropped.
 */
package app.di.factories.orders

import com.core.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import timber.log.Timber
import ua.obdavo.app.partner.data.models.OrderGson
import ua.obdavo.app.partner.domain.models.Supplier

class OrderSocketFilterFlow(
    private val upstream: Flow<OrderGson>,
    val dependencies: OrderSocketDependencies,
) : Flow<OrderGson> {
    override suspend fun collect(collector: FlowCollector<OrderGson>) {
        upstream.collect { orderGson ->
            val supplierId = orderGson.supplier?.id
            // Single location: match the current supplier; multiple locations: match the selected ones (none selected accepts all)
            val isSuitableSupplier = if (!dependencies.isMultiLocationEnabledUseCase()) {
                // If the result is not a success, supplier is null, and then only an order with no
                // supplier id matches.
                val supplier = (dependencies.supplierRepository.getSuppliers(false) as? Result.Success<*>)?.data as Supplier?
                supplierId == supplier?.id
            } else {
                val selectedLocationsIds = dependencies.getSelectedLocationsIdsUseCase()
                selectedLocationsIds.isEmpty() || selectedLocationsIds.contains(supplierId)
            }
            if (!isSuitableSupplier) {
                Timber.tag("Cable").e("Received order with different supplier id: $orderGson")
            }
            if (isSuitableSupplier) {
                collector.emit(orderGson)
            }
        }
    }
}
