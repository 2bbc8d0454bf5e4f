package ua.obdavo.app.partner.utils.common

import java.text.DecimalFormat

object DecimalFormats {
    /**
     * Formats with at most two fraction digits and no trailing zeros, e.g. 3.0 gives "3".
     */
    val format: DecimalFormat = DecimalFormat("#.##")

    /** The name UnitsFormatter reads [format] under. */
    val decimalFormat: DecimalFormat get() = format
}
