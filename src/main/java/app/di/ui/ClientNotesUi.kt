/*
 * Immutable pair of a comment and a client name, compared by value.
 */
package app.di.ui

data class ClientNotesUi(
    val comment: String,
    val clientName: String
)
