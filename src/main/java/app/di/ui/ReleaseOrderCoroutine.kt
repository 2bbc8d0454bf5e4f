package app.di.ui

import j0.g.c.c

private suspend fun OrderDetailViewModel.releaseOrderCoroutine(){
	when(val result = releaseOrderUseCase(orderId)){
		is c.c_2 -> {
			// After a c.c_2 result, deselect the order, then evict it from ordersPickCache.
			setEffect { OrderDetailEvent.DeselectOrder(orderId) }
			ordersPickCache.remove(orderId)
		}
		is c.b -> emitError(result.h)
	}
}
