package app.di.ui

import com.core.result.Result

private suspend fun OrderDetailViewModel.releaseOrderCoroutine(){
	when(val result = releaseOrderUseCase(orderId)){
		is Result.Success -> {
			// After a Result.Success result, deselect the order, then evict it from ordersPickCache.
			setEffect { OrderDetailEvent.DeselectOrder(orderId) }
			ordersPickCache.remove(orderId)
		}
		is Result.Failure -> emitError(result.exception)
	}
}
