/*
 * Records a modifier added to an order item, with its own count and unit price. It is parceled in
 * a fixed field order shared by the constructor and writeToParcel. OrderItem multiplies price by
 * this amount and by the item count.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.selronix.model.CurrencyAmount

@Keep
data class OrderModifier(
    val id: Long,
    val amount: Int,
    val price: CurrencyAmount,
    val modifier: Modifier
) : Parcelable {
    /**
     * The non-null cast throws if the serialized price is null, which writeToParcel does not write
     * because price is non-null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        amount = parcel.readInt(),
        price = parcel.readSerializable() as CurrencyAmount,
        modifier = Modifier.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(amount)
        parcel.writeSerializable(price)
        modifier.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderModifier> {
        override fun createFromParcel(parcel: Parcel): OrderModifier {
            return OrderModifier(parcel)
        }

        override fun newArray(size: Int): Array<OrderModifier?> {
            return arrayOfNulls(size)
        }
    }

}
