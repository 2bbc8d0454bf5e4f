/*
 * Models the order detail screen as loading, empty or loaded; only SuccessState carries data:
 * display strings, button flags, Groupie list items and preparation-timer fields, with some
 * strings and startPreparingAt nullable.
 */
package app.di.ui

import java.time.LocalDateTime

sealed class OrderDetailUiState {
    object LoadingState: OrderDetailUiState()

    object EmptyState: OrderDetailUiState()

    data class SuccessState(
        val orderNumber: String,
        val paymentInfo: String,
        val isEditOrderAvailable: Boolean,
        val isCancelButtonAvailable: Boolean,
        val isAcceptButtonEnabled: Boolean,
        val bottomAlertText: String?,
        val acceptButtonTitle: String?,
        val alertText: String?,
        val items: List<com.xwray.groupie.Item<*>>,
        val showPreparationTimer: Boolean,
        val preparationTime: Long,
        val startPreparingAt: LocalDateTime?,
    ): OrderDetailUiState()
}
