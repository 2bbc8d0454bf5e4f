/*
 * Immutable screen state holding the Groupie list items, the current and maximum sums, a nullable
 * supplier id and a loading flag.
 */
package app.module

import app.base.mvi.MviState
import com.selronix.model.CurrencyAmount

data class State(
    val items: List<com.xwray.groupie.Group> = emptyList(),
    val sum: CurrencyAmount = CurrencyAmount.ZERO_UNKNOWN,
    val supplierId: Long? = null,
    val maxSum: CurrencyAmount = CurrencyAmount.ZERO_UNKNOWN,
            val isLoading: Boolean = false
) : MviState
