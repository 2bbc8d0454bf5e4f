/*
 * Display data for one retail modifier row: resolved colour ints, ids and formatted strings, plus
 * flags for mobile layout and collected or completed status.
 */
package app.di.ui

import androidx.annotation.ColorInt

data class OrderRetailModifierUi(
    @ColorInt val itemBackgroundColor: Int,
    @ColorInt val portionTextColor: Int,
    @ColorInt val amountBackgroundColor: Int,
    @ColorInt val amountTextColor: Int,
    val generatedId: Long,
    val itemId: Long,
    val modifierId: Long,
    val amount: String,
    val portion: String,
    val price: String?,
    val isMobileDesign: Boolean,
    val isCollected: Boolean,
    val isCompleted: Boolean

)
