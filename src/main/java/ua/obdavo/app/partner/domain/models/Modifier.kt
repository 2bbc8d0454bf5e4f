/*
 * Carries a modifier's id, title, availability, optional price and list of units, and flattens
 * them into an Android Parcel and back. createFromParcel must read the fields in exactly the order
 * that writeToParcel writes them.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.orders.model.ItemAvailability
import com.selronix.model.CurrencyAmount

/**
 * Representation of modifier
 */
@Keep
data class Modifier(
    val id: Long,
    val title: String,
    val status: ItemAvailability,
    val price: CurrencyAmount?,
    val units: List<VariationUnits>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(status.name)
        parcel.writeSerializable(price)
        // The count goes before the units so the reader knows how many VariationUnits to rebuild.
        // An empty list writes 0 and reads back as an empty list.
        parcel.writeInt(units.size)
        units.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Modifier> {
        override fun createFromParcel(parcel: Parcel): Modifier {
            val id = parcel.readLong()
            val title = parcel.readString()!!
            // The enum is stored by its constant name, so valueOf throws if that name matches no
            // ItemAvailability constant.
            val status = ItemAvailability.valueOf(parcel.readString()!!)
            val price = parcel.readSerializable() as CurrencyAmount?
            val units = List(parcel.readInt()) {VariationUnits.CREATOR.createFromParcel(parcel)}
            return Modifier(id, title, status, price, units)
        }

        override fun newArray(size: Int): Array<Modifier?> {
            return arrayOfNulls(size)
        }
    }
}
