package app.format

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter

@SuppressLint("SimpleDateFormat")
object DateFormats {
    /**
     * Each entry is a Lazy, so read .value. SimpleDateFormat is not thread-safe, while
     * DateTimeFormatter is.
     */
    val timeFormat = lazy { SimpleDateFormat("HH:mm") }
    val timeFormatter = lazy { DateTimeFormatter.ofPattern("HH:mm") }

    val dateFormat = lazy { SimpleDateFormat("dd.MM") }
    val dateFormatter = lazy { DateTimeFormatter.ofPattern("dd.MM") }

    val dateTimeFormat = lazy { SimpleDateFormat("dd/MM HH:mm") }

    /** Day and month of a Date, e.g. "24.12" (the order detail's idle timer). */
    val timeFormatterDate get() = dateFormat.value
    /** Hours and minutes of a Date, e.g. "09:30". */
    val dateFormatterToTime get() = timeFormat.value
    /** Hours and minutes of a LocalDateTime. */
    val localDateFormatterToTime: DateTimeFormatter get() = timeFormatter.value
    /** Day and month of a LocalDateTime. */
    val localDateFormatterToDate: DateTimeFormatter get() = dateFormatter.value
}
