package app.di.ui

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Order

private suspend fun OrderDetailViewModel.rejectOrderCoroutine(
    rejectionReason: Order.RejectionReason,
    comment: String
){
    // A Result.Failure result passes result.exception to emitError; Result.Success shows the canceled dialog.
    when(val result = rejectOrderUseCase(orderId, rejectionReason, comment)){
        is Result.Failure -> emitError(result.exception)
        is Result.Success -> setEffect {
            OrderDetailEvent.ShowCanceledOrderDialog(orderId)
        }
    }
}
