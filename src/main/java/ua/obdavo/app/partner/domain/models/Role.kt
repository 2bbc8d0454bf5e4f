/*
 * Holds a role with a numeric id and an optional name, read from JSON through a generated adapter,
 * and parcels it by writing the id and then the name, which CREATOR reads back in that order.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Role(
    val id: Long,
    val name: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Role> {
            override fun createFromParcel(inParcel: Parcel) = Role(
                inParcel.readLong(),
                inParcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Role>(size)
        }
    }
}
