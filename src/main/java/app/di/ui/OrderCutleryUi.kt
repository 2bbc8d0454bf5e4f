/*
 * Carries amount and price as preformatted strings, compared by value.
 */
package app.di.ui

data class OrderCutleryUi(
	val amount: String,
	val price: String,
)
