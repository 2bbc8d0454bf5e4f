/*
 * Holds a modifier's display strings, a nullable price and a promo flag.
 */
package app.di.ui

data class OrderProductModifierUi(
	val generatedId: Long,
	val amount: String,
	val portion: String,
	val price: String?,
	val hasPromo: Boolean,
)
