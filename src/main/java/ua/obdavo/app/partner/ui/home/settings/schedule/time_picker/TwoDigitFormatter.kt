/*
 * Pads number-picker values to two digits, so 5 shows as "05" while 12 stays "12".
 */
package ua.obdavo.app.partner.ui.home.settings.schedule.time_picker

import android.widget.NumberPicker

internal class TwoDigitFormatter : NumberPicker.Formatter {

    override fun format(value: Int): String =
        value.toString().padStart(2, padChar = '0')

    companion object {
        val HOURS_FORMATTER = TwoDigitFormatter()
        val MINUTES_FORMATTER = TwoDigitFormatter()
    }
}
