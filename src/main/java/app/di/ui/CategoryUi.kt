/*
 * Immutable category display model: two color ints, an ID and a title.
 */
package app.di.ui

data class CategoryUi(
    val itemBackgroundColor: Int,
    val titleTextColor: Int,
    val generatedId: Long,
    val title: String
)
