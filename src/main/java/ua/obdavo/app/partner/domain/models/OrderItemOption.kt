/*
 * Ties an ordered item to one chosen item option with a count and parcels itself field by field.
 * The nested ItemOption is written inline with no presence flag, so it must be non-null on both
 * sides. OrderItem multiplies the option price by this amount when it totals options.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderItemOption(
    val id: Long,
    val itemOptionId: Long,
    val orderedItem: Long,
    val amount: Int,
    val itemOption: ItemOption
) : Parcelable {

    /**
     * Reads three longs, then the count, then the nested option, in the same order writeToParcel
     * writes them.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        itemOptionId = parcel.readLong(),
        orderedItem = parcel.readLong(),
        amount = parcel.readInt(),
        itemOption = ItemOption.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(itemOptionId)
        parcel.writeLong(orderedItem)
        parcel.writeInt(amount)
        itemOption.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItemOption> {
        override fun createFromParcel(parcel: Parcel): OrderItemOption {
            return OrderItemOption(parcel)
        }

        override fun newArray(size: Int): Array<OrderItemOption?> {
            return arrayOfNulls(size)
        }
    }
}
