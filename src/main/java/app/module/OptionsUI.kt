/*
 * Display model for an option row, with an image URL that may be null and a price range between
 * two amounts.
 */
package app.module

import com.selronix.model.CurrencyAmount

data class OptionsUI(
    val id: Long,
    val title: String,
    val imageUrl: String?,
    val priceRange: ClosedRange<CurrencyAmount>,
)
