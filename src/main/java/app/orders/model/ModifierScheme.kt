/*
 * Selection limits for one modifier group.
 */
package app.orders.model

data class ModifierScheme(
    val id: Long,
    val minAmount: Int,
    val maxAmount: Int,
    val maxAmountPerModifier: Int,
    val useMinAmount: Boolean,
    val useMaxAmount: Boolean,
    val modifierGroup: ModifiersGroup,
) {
    /**
     * True when maxAmountPerModifier is positive and at most amount: with max 3 it is true at
     * amount 3 and false at 2; a max of 0 never counts as reached.
     */
    fun isLimitReached(amount: Int) = maxAmountPerModifier in 1..amount
}
