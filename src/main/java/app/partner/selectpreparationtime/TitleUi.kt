/*
 * Title texts for the screen; the two optional lines are null when there is no average.
 */
package app.partner.selectpreparationtime

data class TitleUi(
    val primaryText: String = "",
    val averageTimeText: String? = null,
    val extraText: String? = null
)
