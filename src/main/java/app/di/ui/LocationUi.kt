/*
 * Immutable data class wrapping one title string, compared by value.
 */
package app.di.ui

data class LocationUi(
	val title: String,
)
