/*
 * Describes one option with its price, alcohol flag, units, optional status and active flag. It is
 * parceled by hand in a fixed field order that createFromParcel mirrors. Units are nested inline
 * through VariationUnits' own writeToParcel and CREATOR, preceded by their count.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.selronix.model.CurrencyAmount

import java.util.ArrayList

@Keep
data class ItemOption(
        val id: Long,
        val title: String,
        val price: CurrencyAmount,
        val alcohol: Boolean,
        val units: List<VariationUnits>,
        val status: String?,
        val active: Boolean,
) : Parcelable {
        
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(title)
                // Price goes through Java serialization, so CurrencyAmount must be Serializable,
                // and the reader casts it back.
                parcel.writeSerializable(price)
                parcel.writeInt(if (alcohol) 1 else 0)
                parcel.writeInt(units.size)
                units.forEach { it.writeToParcel(parcel, 0)}
                parcel.writeString(status)
                parcel.writeInt(if (active) 1 else 0)
        }
        
        override fun describeContents(): Int {
                return 0
        }
        
        companion object CREATOR : Parcelable.Creator<ItemOption> {
                override fun createFromParcel(parcel: Parcel): ItemOption {
                        val id = parcel.readLong()
                        // title is non-null when written, so !! asserts that the value read back
                        // at this position is present.
                        val title = parcel.readString()!!
                        val price = parcel.readSerializable() as CurrencyAmount
                        val alcohol = parcel.readInt() != 0
                        val size = parcel.readInt()
                        val units = ArrayList<VariationUnits>(size)
                        repeat(size) { units.add(VariationUnits.CREATOR.createFromParcel(parcel)) }
                        // status is nullable, and readString returns null when null was written.
                        val status = parcel.readString()
                        val active = parcel.readInt() != 0
                        return ItemOption(id, title, price, alcohol, units, status, active)
                }
                
                override fun newArray(size: Int): Array<ItemOption?> {
                        return arrayOfNulls(size)
                }
        }
}
