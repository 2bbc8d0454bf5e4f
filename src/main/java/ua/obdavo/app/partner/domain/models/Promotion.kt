/*
 * Carries a promotion's type, its discounted amount and an optional source ordered item id, with
 * Parcelable written by hand. Each nullable field is written as an int flag, 1 when present and 0
 * when absent, followed by the value only when present. CREATOR reads the same sequence back in
 * the same order.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.orders.model.PromotionType
import com.selronix.model.CurrencyAmount

@Keep
data class Promotion (
        val type: PromotionType?,
        val discountedAmount: CurrencyAmount,
        val sourceOrderedItemId: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type != null) {
            dest.writeInt(1)
            // The enum is stored by name and restored with valueOf, which throws
            // IllegalArgumentException for a name that the enum no longer has.
            dest.writeString(type.name)
        } else dest.writeInt(0)

        dest.writeSerializable(discountedAmount)

        if (sourceOrderedItemId != null) {
            dest.writeInt(1)
            dest.writeLong(sourceOrderedItemId)
        } else dest.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Promotion> {
            override fun createFromParcel(inParcel: Parcel) = Promotion(
                if (inParcel.readInt() != 0) PromotionType.valueOf(inParcel.readString()!!)
                else null,
                inParcel.readSerializable() as CurrencyAmount,
                if (inParcel.readInt() != 0) inParcel.readLong()
                else null
            )

            override fun newArray(size: Int) = arrayOfNulls<Promotion>(size)
        }
    }
}
