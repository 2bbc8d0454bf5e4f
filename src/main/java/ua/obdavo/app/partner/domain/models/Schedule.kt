/*
 * Holds one Day for each day of the week, read from the JSON keys "monday" to "sunday" and
 * parcelled as seven Day records in a row. writeToParcel passes the parcel to each Day in turn,
 * starting with Monday. CREATOR calls Day.CREATOR seven times in that same order. Nothing in the
 * parcel marks where one Day ends, so Day's write and read must consume exactly the same data, or
 * every later day is misread.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Schedule(@Json(name = "monday") val monday : Day,
                    @Json(name = "tuesday") val tuesday : Day,
                    @Json(name = "wednesday") val wednesday : Day,
                    @Json(name = "thursday") val thursday : Day,
                    @Json(name = "friday") val friday : Day,
                    @Json(name = "saturday") val saturday : Day,
                    @Json(name = "sunday") val sunday : Day) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flags received here are not passed on; each Day is written with 0.
        monday.writeToParcel(dest, 0)
        tuesday.writeToParcel(dest, 0)
        wednesday.writeToParcel(dest, 0)
        thursday.writeToParcel(dest, 0)
        friday.writeToParcel(dest, 0)
        saturday.writeToParcel(dest, 0)
        sunday.writeToParcel(dest, 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Schedule> {
            override fun createFromParcel(inParcel: Parcel): Schedule {
                // Kotlin evaluates the arguments from left to right, so the first Day read fills
                // monday and the last fills sunday.
                return Schedule(
                        Day.CREATOR.createFromParcel(inParcel),
                        Day.CREATOR.createFromParcel(inParcel),
                        Day.CREATOR.createFromParcel(inParcel),
                        Day.CREATOR.createFromParcel(inParcel),
                        Day.CREATOR.createFromParcel(inParcel),
                        Day.CREATOR.createFromParcel(inParcel),
                        Day.CREATOR.createFromParcel(inParcel)
                )
            }

            override fun newArray(size: Int): Array<Schedule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
