/*
 * Holds everything one retail item row shows: colours as ints, text already formatted as strings,
 * an optional image, and flags for the design, collected, completed and promo states.
 */
package app.di.ui

import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

data class OrderRetailUi(
    val itemBackgroundColor: Int,
    val portionTextColor: Int,
    val amountBackgroundColor: Int,
    val amountTextColor: Int,
    val promoTitleTextColor: Int,
    val itemId: Long,
    val amount: String,
    val portion: String,
    val price: String?,
    val images: MultipleScaleImage?,
    val isMobileDesign: Boolean,
    val isCollected: Boolean,
    val isCompleted: Boolean,
    val oldPrice: String?,
    val hasPromo: Boolean,
    val promoTitle: String?,
)
