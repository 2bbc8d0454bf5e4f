/*
 * Describes a country by numeric id, title and code. It can be parsed from JSON and passed through
 * an Android Parcel. writeToParcel and CountryCreator form a pair: the creator reads back the
 * values in exactly the order they were written. CREATOR is exposed as a static field through
 * @JvmField so Android can find it when it unparcels.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Country(
    val id: Int,
    val title: String,
    val code: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, then title, then code. Reordering these without changing createFromParcel in the
     * same way would mix up the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(title)
        writeString(code)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Country> = CountryCreator()
    }

    class CountryCreator() : Parcelable.Creator<Country> {

        /**
         * The !! throws if the Parcel holds a null string where title or code should be.
         */
        override fun createFromParcel(parcel: Parcel): Country {
            return with(parcel) {
                Country(
                    id = readInt(),
                    title = readString()!!,
                    code = readString()!!
                )
            }
        }

        /**
         * Returns an array whose slots all start as null, sized by the caller.
         */
        override fun newArray(size: Int) = arrayOfNulls<Country>(size)
    }
}
