/*
 * Carries a courier's id, names, phone and a string-to-string photos map, and flattens itself into
 * an Android Parcel by hand. writeToParcel emits the fields in a fixed order, putting an int
 * presence flag before the nullable id and before photos. CREATOR.createFromParcel reads them back
 * in exactly that order, so both methods must change together. The photo and formatterPhone
 * getters derive display values from the stored fields on each access.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class Courier(
        var id: Long? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var phone: String? = null,
        val photos: Map<String, String>? = null,
) : Parcelable {
        
        /**
         * First entry's value in the map's iteration order; null when photos is null or empty.
         */
        val photo: String?
                get() = photos?.asSequence()?.firstOrNull()?.value
        
        // Trimmed phone number, always prefixed with "+"
        val formatterPhone: String?
                get() = phone?.trim()?.let { phone ->
                        when {
                                // Example: " 12345 " trims to "12345" and becomes "+12345", while
                                // "+12345" is returned as is; a blank phone yields "+".
                                phone.startsWith("+") -> phone
                                else -> "+$phone"
                        }
                }
        
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Copied to a local because id is a var, which lets the null check smart-cast it
                // for writeLong.
                val id = id
                if (id != null) {
                        parcel.writeInt(1)
                        parcel.writeLong(id)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeString(firstName)
                parcel.writeString(lastName)
                parcel.writeString(phone)
                if (photos != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(photos.size)
                        photos.forEach {
                                parcel.writeString(it.key)
                                parcel.writeString(it.value)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }
        
        override fun describeContents(): Int {
                return 0
        }
        
        companion object CREATOR : Parcelable.Creator<Courier> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): Courier {
                        val id = if (parcel.readInt() != 0) parcel.readLong() else null
                        val firstName = parcel.readString()
                        val lastName = parcel.readString()
                        val phone = parcel.readString()
                        val photos = if (parcel.readInt() != 0) {
                                val size = parcel.readInt()
                                // LinkedHashMap keeps entries in the order they were written, so
                                // photo picks the same first entry after a round trip.
                                val result = LinkedHashMap<String?, String?>(size)
                                repeat(size) { result[parcel.readString()] = parcel.readString() }
                                result
                        } else {
                                null
                        }
                        return Courier(id, firstName, lastName, phone, photos as Map<String, String>?)
                }
                
                override fun newArray(size: Int): Array<Courier?> {
                        return arrayOfNulls(size)
                }
        }
}
