package app.filter.state

/**
 * Pairs two strings, so data class equality requires both left and right to match.
 */
data class OrderIds(
    val left: String,
    val right: String
)
