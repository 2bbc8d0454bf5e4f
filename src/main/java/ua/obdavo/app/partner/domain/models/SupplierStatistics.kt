/*
 * Wraps an optional average cooking time. Moshi codegen generates its JSON adapter, and the class
 * parcels the value behind a presence flag.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupplierStatistics(val averageCookingTime: Int? = null) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SupplierStatistics> {
        override fun createFromParcel(parcel: Parcel) = SupplierStatistics(
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<SupplierStatistics?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether a value follows
        if (averageCookingTime != null) {
            parcel.writeInt(1)
            parcel.writeInt(averageCookingTime)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0
}
