/*
 * Carries a single line of payment text for display.
 */
package app.di.ui

data class PaymentInfoUi(
    val text: String,
)
