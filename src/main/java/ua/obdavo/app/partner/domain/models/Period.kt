/*
 * Holds a daily time range as two LocalTime values, read from the JSON keys "from" and "to" and
 * passed between Android components as a Parcelable. Instances come from the constructor, from
 * JSON, from hour and minute numbers through of, or from a parcel, and parseTime turns text into a
 * LocalTime. The checks compare a period with others, test the order of its bounds and test its
 * length. writeToParcel and CREATOR must handle the fields in the same order: from, then to.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalTime
import java.time.format.DateTimeParseException
import timber.log.Timber

@Keep
@JsonClass(generateAdapter = true)
data class Period(
    @Json(name = "from") val fromTime : LocalTime,
    @Json(name = "to") val toTime : LocalTime) : Parcelable {

    // Bounds are inclusive, so periods that only touch also count as intersecting.
    fun hasIntersect(periods: List<Period>): Boolean {
        periods.forEach {
            // A range whose start is after its end is empty, so a reversed period matches nothing
            // through its own range and only through the other checks. Example: 09:00–10:00
            // against 09:30–11:00 matches on the second check, because 10:00 lies in 09:30..11:00.
            if (this.fromTime in it.fromTime..it.toTime
                || this.toTime in it.fromTime..it.toTime
                || it.fromTime in this.fromTime..this.toTime
                || it.toTime in this.fromTime..this.toTime) {
                // Returns at the first overlapping period, so an empty list yields false.
                return true
            }
        }

        return false
    }

    /**
     * True when the period spans less than 15 minutes, also across an hour: 09:50–10:02 is 12.
     */
    fun isRangeLess15mins () = java.time.Duration.between(fromTime, toTime).toMinutes() < MINUTES_15

    /**
     * The comparison is strict, so equal bounds such as 10:00–10:00 give false.
     */
    fun isToGreaterThanFrom () = toTime > fromTime

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // CREATOR reads these two values back in the same order, so a field written here must be
        // read there at the same position.
        dest.writeSerializable(fromTime)
        dest.writeSerializable(toTime)
    }

    companion object {
        private const val MINUTES_15 = 15
        /**
         * LocalTime.of throws DateTimeException for hours outside 0–23 or minutes outside 0–59.
         */
        fun of(startHours: Int, startMinutes: Int, endHours: Int, endMinutes: Int) = Period(
            LocalTime.of(startHours, startMinutes),
            LocalTime.of(endHours, endMinutes)
        )

        // Pads short values such as "9:00" to "09:00"; falls back to midnight when parsing fails.
        fun parseTime(time: String): LocalTime {
            return try {
                LocalTime.parse("${time.padStart(5, '0')}")
            } catch (e: DateTimeParseException) {
                Timber.w(e)
                LocalTime.of(0, 0)
            }
        }

        @JvmField val CREATOR = object : Parcelable.Creator<Period> {
            override fun createFromParcel(inParcel: Parcel) = Period(
                inParcel.readSerializable() as LocalTime,
                inParcel.readSerializable() as LocalTime
            )

            override fun newArray(size: Int) = arrayOfNulls<Period>(size)
        }
    }
}
