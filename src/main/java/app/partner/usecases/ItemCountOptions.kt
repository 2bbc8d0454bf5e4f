/*
 * Holds a fixed list of item counts, from five to thirty in steps of five.
 */
package app.partner.usecases

object ItemCountOptions {
    val options = listOf(5, 10, 15, 20, 25, 30)
}
