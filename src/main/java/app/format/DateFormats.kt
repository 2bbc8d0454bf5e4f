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
}
