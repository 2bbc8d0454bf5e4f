/*
 * Holds one unit name and a numeric value for a variation, and turns them into a Parcel and back.
 * The write order (the unit string, then a presence flag, then the double) must match what the
 * private constructor reads, since Variation embeds these records one after another.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VariationUnits(
    var unit: String?,
    var value: Double?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.run {
            // A 0 flag means value was null, and no double follows it.
            if (readInt() != 0) readDouble()
            else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unit)
        value?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VariationUnits> {
        override fun createFromParcel(parcel: Parcel): VariationUnits {
            return VariationUnits(parcel)
        }

        override fun newArray(size: Int): Array<VariationUnits?> {
            return arrayOfNulls(size)
        }
    }
}
