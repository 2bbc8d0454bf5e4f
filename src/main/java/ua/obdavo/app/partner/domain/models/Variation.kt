/*
 * Holds an item variation with its price, flags and measurement units, and turns it into a Parcel
 * and back. Nullable fields are written as a 0/1 presence flag followed by the value. The private
 * constructor has to mirror writeToParcel field by field, and each unit is encoded by
 * VariationUnits itself.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.selronix.model.CurrencyAmount

@Keep
data class Variation(
    val id: Long,
    val itemId: Long?,
    val title: String?,
    val price: CurrencyAmount?,
    val status: String?,
    val alcohol: Boolean?,
    val units: List<VariationUnits>?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.run {
            // A 0 flag means itemId was null, and no long was written for it.
            if (readInt() != 0) readLong()
            else null
        },
        parcel.readString(),
        parcel.readSerializable() as CurrencyAmount?,
        parcel.readString(),
        parcel.run {
            // A nullable Boolean takes two ints: a presence flag, then 1 for true or 0 for false.
            // For example, false is written as 1, 0, and null as just 0.
            if (readInt() != 0) readInt() != 0
            else null
        },
        parcel.run {
            // The list is laid out as a flag, then its size, then each unit in order. An empty
            // list writes 1, 0 and comes back as an empty list, not as null.
            if (readInt() != 0) {
                val size = readInt()
                val list = ArrayList<VariationUnits>(size)
                // This loop runs size times; the counter only counts down and is never used as an
                // index.
                for (i in size downTo 1) {
                    list.add(VariationUnits.createFromParcel(parcel))
                }
                list
            } else null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        itemId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: run { parcel.writeInt(0) }
        parcel.writeString(title)
        parcel.writeSerializable(price)
        parcel.writeString(status)
        alcohol?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run { parcel.writeInt(0) }

        units?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Variation> {
        override fun createFromParcel(parcel: Parcel): Variation {
            return Variation(parcel)
        }

        override fun newArray(size: Int): Array<Variation?> {
            return arrayOfNulls(size)
        }
    }
}
