package app.filter.state

/**
 * Pairs two strings, so data class equality requires both left and right to match.
 */
data class OrderIds(
    val left: String,
    val right: String
) {
    /** The names the order rows read the two parts by. */
    val prefix: String get() = left
    val id: String get() = left
    val number: String get() = right
    val orderId: String get() = right
}
