/*
 * Holds the single title text shown for a location header.
 */
package app.filter.state

data class LocationHeaderUi(val title: String)
