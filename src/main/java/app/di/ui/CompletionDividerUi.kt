/*
 * Immutable value holding a non-null count of completed items.
 */
package app.di.ui

data class CompletionDividerUi(
    val countOfCompleted: Int
)
