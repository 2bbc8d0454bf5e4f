/*
 * Display-ready product row, with optional price, promo title and old price.
 */
package app.di.ui

data class OrderProductUi(
    val itemId: Long = 0,
    val amount: String,
    val portion: String,
    val price: String?,
    val hasPromo: Boolean,
    val promoTitle: String? = null,
    val oldPrice: String? = null
)
