/*
 * Immutable value holding one deadline, prepareUntil, as a local date-time.
 */
package app.di.ui

import java.time.LocalDateTime

data class IdleOrderAttentionUi(val prepareUntil: LocalDateTime)
