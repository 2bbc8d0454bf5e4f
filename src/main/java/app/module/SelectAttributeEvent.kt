/*
 * Defines the events the attribute screen sends to its MVI view model: the initial load with
 * supplier and sums, option clicks, category expansion and sub-item fetches.
 */
package app.module

import app.base.mvi.MviEvent
import com.selronix.model.CurrencyAmount

sealed class SelectAttributeEvent: MviEvent {

    data class Init(val supplierId: Long, val sum: CurrencyAmount, val maxSum: CurrencyAmount) : SelectAttributeEvent()

    data class OptionItemClick(val optionItemId: Long) : SelectAttributeEvent()

    data class OnExpandClick(val categoryId: Long) : SelectAttributeEvent()

    data class FetchSubItems(val categoryId: Long?, val supplierId: Long?) : SelectAttributeEvent()

}
