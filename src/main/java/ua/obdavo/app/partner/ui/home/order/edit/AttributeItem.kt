/*
 * Carries one order position through a Parcel with a hand-written Parcelable, so the write order
 * in writeToParcel and the read order in AttributeItemCreator must match field by field. The
 * nullable id travels as a presence flag, booleans travel as ints, and both amounts are
 * Serializable. Each list is written as a count followed by each element's own parcel form. The
 * top-level function of the same name maps configurator names onto the constructor and leaves
 * isDeletable, sum and uuid at their defaults.
 */
package ua.obdavo.app.partner.ui.home.order.edit

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.domain.models.VariationUnits
import java.util.UUID

// data class является производным Parcelable

@Keep
data class AttributeItem(
    val id: Long?,
    val variationId: Long,
    val price: CurrencyAmount,
    val count: Int,
    val name: String,
    val units: List<VariationUnits>,
    val isDestroyed: Boolean,
    val isDeletable: Boolean = true,
    val sum: CurrencyAmount = price * count,
    val uuid: String = UUID.randomUUID().toString(),
    val modifiers: List<AttributeModifier>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }


// определяет записываемые в посылку элементы;
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An id of 42 writes 1 and then 42, while null writes only 0 with no long after it.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeLong(variationId)
        parcel.writeSerializable(price)
        parcel.writeInt(count)
        parcel.writeString(name)
        // The count comes first so the reader knows how many elements follow; for example, two
        // units write 2 and then both units.
        parcel.writeInt(units.size)
        units.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(if (isDestroyed) 1 else 0)
        parcel.writeInt(if (isDeletable) 1 else 0)
        // sum is stored rather than recomputed on read, so a restored item keeps the total exactly
        // as written.
        parcel.writeSerializable(sum)
        // Without this, the default would give a restored item a new random uuid.
        parcel.writeString(uuid)
        parcel.writeInt(modifiers.size)
        modifiers.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeItem> = AttributeItemCreator()
    }

//интерфейс Creator Что бы получить доступ к данным
    class AttributeItemCreator : Parcelable.Creator<AttributeItem> {

        override fun createFromParcel(parcel: Parcel): AttributeItem {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // stay in the writeToParcel order.
            return AttributeItem(
                id = if (parcel.readInt() != 0) parcel.readLong() else null,
                variationId = parcel.readLong(),
                price = parcel.readSerializable() as CurrencyAmount,
                count = parcel.readInt(),
                name = parcel.readString()!!,
                units = List(parcel.readInt()) {
                    // List(n) calls the lambda n times in order, reading one unit each time.
                    VariationUnits.CREATOR.createFromParcel(parcel)
                },
                isDestroyed = parcel.readInt() != 0,
                isDeletable = parcel.readInt() != 0,
                sum = parcel.readSerializable() as CurrencyAmount,
                uuid = parcel.readString()!!,
                modifiers = List(parcel.readInt()) {
                    AttributeModifier.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<AttributeItem?> {
            return arrayOfNulls(size)
        }
    }
}

/** A new position as the item configurator builds it (no id yet: the order gets it on save). */
fun AttributeItem(
    id: Long?,
    menuItemId: Long,
    price: CurrencyAmount,
    quantity: Int,
    optionName: String,
    units: List<VariationUnits>,
    available: Boolean,
    modifiers: List<AttributeModifier>,
) = AttributeItem(
    id = id, variationId = menuItemId, price = price, count = quantity, name = optionName, units = units,
    isDestroyed = available, modifiers = modifiers
)
