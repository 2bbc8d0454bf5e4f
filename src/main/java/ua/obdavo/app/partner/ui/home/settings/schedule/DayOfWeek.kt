/*
 * Seven weekdays, Monday first, serializable so a day can be stored in a Bundle.
 */
package ua.obdavo.app.partner.ui.home.settings.schedule

import androidx.annotation.Keep

import java.io.Serializable

@Keep
enum class DayOfWeek : Serializable {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
