/*
 * Lists item availability states, each tied to a lowercase string, and maps strings back to
 * states.
 */
package app.orders.model

enum class ItemAvailability(val value: String) {
    AVAILABLE("available"),
    UNAVAILABLE("unavailable"),
    UNAVAILABLE_TILL_TOMORROW("unavailable_till_tomorrow"),
    DRAFT("draft");

    companion object {
        fun fromValue(
            value: String?,
            defValue: ItemAvailability = AVAILABLE
        ): ItemAvailability {
            // Matching is exact, so null or text like "Available" returns defValue, AVAILABLE by
            // default.
            return values().find { it.value == value } ?: defValue
        }
    }
}
