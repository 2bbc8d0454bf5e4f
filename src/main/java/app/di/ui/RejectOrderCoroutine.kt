package app.di.ui

import j0.g.c.c
import ua.obdavo.app.partner.domain.models.Order

private suspend fun OrderDetailViewModel.rejectOrderCoroutine(
    rejectionReason: Order.RejectionReason,
    comment: String
){
    // A c.b result passes result.h to emitError; c.c_2 shows the canceled dialog.
    when(val result = rejectOrderUseCase(orderId, rejectionReason, comment)){
        is c.b -> emitError(result.h)
        is c.c_2 -> setEffect {
            OrderDetailEvent.ShowCanceledOrderDialog(orderId)
        }
    }
}
