/*
 * Holds one modifier line of an order position and carries it across Android Parcels by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order: a flag and
 * then the optional id, modifierId, price as a Serializable, count, parentCount, name, a unit
 * count followed by each unit, isDestroyed as an int, sum and uuid. sum defaults to price times
 * count and uuid to a random value. Both are written and read back explicitly, so a restored
 * instance keeps its own sum and uuid instead of recomputing them.
 */
package ua.obdavo.app.partner.ui.home.order.edit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.selronix.model.CurrencyAmount
import java.util.ArrayList
import java.util.UUID
import ua.obdavo.app.partner.domain.models.VariationUnits

/**
 * As a data class its equality covers uuid too, so two modifiers with identical other fields but
 * separately generated uuids are not equal.
 */
@Keep
data class AttributeModifier(
    val id: Long?,
    val modifierId: Long,
    val price: CurrencyAmount,
    val count: Int,
    val parentCount: Int,
    val name: String,
    val units: List<VariationUnits>,
    val isDestroyed: Boolean,
    val sum: CurrencyAmount = price.times(count),
    val uuid: String = UUID.randomUUID().toString()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeModifier> = object : Parcelable.Creator<AttributeModifier> {
            override fun createFromParcel(parcel: Parcel): AttributeModifier {
                // A flag of 0 means no id follows and gives null, while 1 means the next long is
                // the id.
                val id = if (parcel.readInt() != 0) parcel.readLong() else null
                val modifierId = parcel.readLong()
                val price = parcel.readSerializable() as CurrencyAmount
                val count = parcel.readInt()
                val parentCount = parcel.readInt()
                // The !! throws if a null string is read, which writeToParcel never writes because
                // name is non-null.
                val name = parcel.readString()!!
                val units = ArrayList<VariationUnits>().apply {
                    // Reads the count written by writeToParcel and then that many units, so a
                    // count of 2 calls createFromParcel twice on the same parcel.
                    repeat(parcel.readInt()) { add(VariationUnits.CREATOR.createFromParcel(parcel)) }
                }
                val isDestroyed = parcel.readInt() != 0
                // sum is taken from the parcel rather than recomputed, so a sum that differs from
                // price times count survives the round trip.
                val sum = parcel.readSerializable() as CurrencyAmount
                val uuid = parcel.readString()!!
                return AttributeModifier(
                    id,
                    modifierId,
                    price,
                    count,
                    parentCount,
                    name,
                    units,
                    isDestroyed,
                    sum,
                    uuid
                )
            }

            override fun newArray(size: Int): Array<AttributeModifier?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 tells the platform that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the nullable id follows
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else parcel.writeInt(0)
        parcel.writeLong(modifierId)
        parcel.writeSerializable(price)
        parcel.writeInt(count)
        parcel.writeInt(parentCount)
        parcel.writeString(name)
        // The size goes first so the reader knows how many units to read back.
        parcel.writeInt(units.size)
        units.forEach { it.writeToParcel(parcel, 0) }
        // The Boolean is stored as 1 or 0 because it is written with writeInt.
        parcel.writeInt(if (isDestroyed) 1 else 0)
        parcel.writeSerializable(sum)
        parcel.writeString(uuid)
    }
}

/** A modifier of a new position as the item configurator builds it. */
fun AttributeModifier(
    id: Long?,
    modifierId: Long,
    price: CurrencyAmount,
    quantity: Int,
    quantityIncrementStep: Int,
    optionName: String,
    units: List<VariationUnits>,
    available: Boolean,
) = AttributeModifier(
    id = id, modifierId = modifierId, price = price, count = quantity, parentCount = quantityIncrementStep,
    name = optionName, units = units, isDestroyed = available
)
