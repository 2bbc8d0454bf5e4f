/*
 * Maps the status strings open, paused and closed to enum constants.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

@Keep
enum class ScheduleState(val value: String) {
    Open("open"),
    Paused("paused"),
    Closed("closed");

    companion object {
        /**
         * Exact, case-sensitive match; an unknown or null value gives null.
         */
        fun fromValue(value: String?): ScheduleState? {
            return values().firstOrNull { it.value == value }
        }
    }
}
