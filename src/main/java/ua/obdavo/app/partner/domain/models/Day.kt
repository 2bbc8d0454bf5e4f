/*
 * Pairs an active flag with the day's periods, with JSON keys isActive and periods bound through
 * Moshi. The Parcel form is an int flag, the period count, then each Period's own fields.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class Day( 
                @Json(name = "isActive") val isActive: Boolean, 
                @Json(name = "periods") val periods: List<Period>) : Parcelable {
        
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(if (isActive) 1 else 0)
                parcel.writeInt(periods.size)
                // Periods are written inline without a class name, so reading must go through
                // Period.CREATOR in the same count-then-items order.
                periods.forEach { it.writeToParcel(parcel, 0) }
        }
        
        override fun describeContents(): Int {
                return 0
        }
        
        companion object CREATOR : Parcelable.Creator<Day> {
                override fun createFromParcel(parcel: Parcel): Day {
                        val isActive = parcel.readInt() != 0
                        val size = parcel.readInt()
                        val periods = ArrayList<Period>(size)
                        // The count read first sizes the list, and zero yields an empty list.
                        repeat(size) { periods.add(Period.CREATOR.createFromParcel(parcel)) }
                        return Day(isActive, periods)
                }
                
                override fun newArray(size: Int): Array<Day?> {
                        return arrayOfNulls(size)
                }
        }
}
