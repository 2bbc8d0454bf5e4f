package app.di.ui

import j0.g.c.c
import ua.obdavo.app.partner.domain.models.Order

class OpenChatJob(
    private val viewModel: OrderDetailViewModel,
    private val order: Order
) {
    suspend fun execute() {
        // A c.b result goes to emitError; only a c.c result opens the chat and sends the tags.
        when (val result = viewModel.zendeskChatConfigurationUseCase.execute()) {
            is c.b -> viewModel.emitError(result.h)
            is c.c -> {
                val chatConfiguration = result.h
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
