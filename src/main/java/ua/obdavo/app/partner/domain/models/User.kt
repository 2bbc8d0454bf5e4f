/*
 * Holds a user's contact and location fields and turns them into a Parcel and back. The private
 * Parcel constructor must read in exactly the order writeToParcel writes: a presence flag, the id,
 * then seven strings from phone to latitude.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class User(
    var id: Long? = null,
    var phone: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var address: String? = null,
    var longitude: String? = null,
    var latitude: String? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.run {
            // A flag of 0 means id was null, so no long follows and reading goes straight on to
            // phone.
            if (readInt() != 0) readLong()
            else null
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(address)
        parcel.writeString(longitude)
        parcel.writeString(latitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Trimmed phone number, always starting with "+"
    val formatterPhone: String? by lazy(LazyThreadSafetyMode.NONE) {
        phone?.trim()?.let {
            if (it.startsWith("+")) it else "+$it"
        }
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
