/*
 * Lists three discount limit kinds, each paired with a lowercase string.
 */
package app.orders.model

enum class DiscountLimit(val value: String) {
    FULL("full"),
    NONE("none"),
    EQUAL_OR_REDUCED("equal_or_reduced");

    companion object
}
