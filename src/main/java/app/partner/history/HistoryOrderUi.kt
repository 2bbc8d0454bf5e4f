/*
 * Immutable display model for one order in the paged history list, and the item type of
 * HistoryState's PagingData.
 */
package app.partner.history

import com.selronix.model.CurrencyAmount
import java.time.LocalDateTime
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.PaymentType
import ua.obdavo.app.partner.domain.models.SupplierState

/**
 * As a data class, equality compares every field including orderItems, so any equals-based diff
 * treats a change in any field as new content. Dates and the courier and client fields are
 * nullable and must be handled when rendering.
 */
data class HistoryOrderUi(
    val historyId: Long,
    val orderId: String,
    val createdAt: LocalDateTime?,
    val price: CurrencyAmount,
    val isCustomUi: Boolean,
    val paymentType: PaymentType,
    val completedBySupplierAt: LocalDateTime?,
    val supplierState: SupplierState,
    val rejectionReason: Order.RejectionReason,
    val rejectionComment: String,

    val courierPhone: String?,
    val courierFirstName: String?,
    val courierLogo: String?,

    val clientPhone: String?,
    val clientFirstName: String?,
    val locationTitle: String?,
    val locationAddress: String?,
    val clientNotes: String?,
    val orderItems: List<com.xwray.groupie.Item<*>>,
)
