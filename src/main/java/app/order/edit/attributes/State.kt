/*
 * Screen state for order editing: ids default to -1, amounts to ZERO_UNKNOWN, items to an empty
 * list, progress to off.
 */
package app.order.edit.attributes

import app.base.mvi.MviState
import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem

data class State(
    val orderId:Long = -1L,
    val supplierId:Long = -1L,
    val attributes: List<AttributeItem> = listOf(),
    val maxSum:CurrencyAmount = CurrencyAmount.ZERO_UNKNOWN,
    val sum:CurrencyAmount = CurrencyAmount.ZERO_UNKNOWN,
    val showProgress:Boolean = false
) : MviState
