package app.di.ui

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Order

class OpenChatJob(
    private val viewModel: OrderDetailViewModel,
    private val order: Order
) {
    suspend fun execute() {
        // A Result.Failure result goes to emitError; only a Result.Success result opens the chat and sends the tags.
        when (val result = viewModel.zendeskChatConfigurationUseCase.execute()) {
            is Result.Failure -> viewModel.emitError(result.exception)
            is Result.Success -> {
                val chatConfiguration = result.data
                // The chat effect is set before the tags are sent; supplier and user entries are
                // null when absent.
                viewModel.setEffect { OrderDetailEvent.ShowZendeskChat(chatConfiguration) }
                // Identifiers of the order, its supplier and its user
                viewModel.orderDetailsTagsUseCase.sendLogs(
                    listOf(
                        "order_uid_" + order.orderId,
                        "order_id_" + order.id,
                        order.supplier?.id?.let { "supplier_id_$it"},
                        order.user?.id?.let { "user_id_$it"}
                    )
                )
            }
        }
    }
}
