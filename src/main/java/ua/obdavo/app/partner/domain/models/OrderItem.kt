/*
 * Models one ordered line item and carries it between Android components as a Parcelable. The
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so the two must
 * be changed together. Two lazily cached properties work out totals from the variation price, the
 * item count and either the modifiers or the options, then add back any promotion discount.
 */
package ua.obdavo.app.partner.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.selronix.model.CurrencyAmount
import com.selronix.model.CurrencyCode
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage

@Keep
data class OrderItem(
    val id: Long,
    val orderId: Long,
    val variation: Variation? = null,
    val amount: Int,
    val price: CurrencyAmount?,
    val orderedItemOptions: List<OrderItemOption>,
    val orderedModifiers: List<OrderModifier>,
    val promotion: Promotion?,
    val category: Category? = null,
    val images: MultipleScaleImage?
) : Parcelable {

    /**
     * Rebuilds an item from a parcel. A nullable nested object is preceded by an int flag, where 0
     * means absent, and each list is preceded by its element count, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        orderId = parcel.readLong(),
        variation = parcel.readInt().let { exists ->
            if (exists != 0) Variation.CREATOR.createFromParcel(parcel)
            else null
        },
        amount = parcel.readInt(),
        price = parcel.readSerializable() as CurrencyAmount?,
        orderedItemOptions = mutableListOf<OrderItemOption>().also {
            // The count read here was written just before the elements, so a count of zero yields
            // an empty list.
            parcel.readInt().let { size ->
                for (i in 0 until size) {
                    it.add(OrderItemOption.CREATOR.createFromParcel(parcel))
                }
            }
        },
        orderedModifiers = mutableListOf<OrderModifier>().also {
            parcel.readInt().let { size ->
                for (i in 0 until size) {
                    it.add(OrderModifier.CREATOR.createFromParcel(parcel))
                }
            }
        },
        promotion = parcel.readInt().let { exists ->
            if (exists != 0) Promotion.CREATOR.createFromParcel(parcel)
            else null
        },
        category = parcel.readInt().let { exists ->
            if (exists != 0) Category.CREATOR.createFromParcel(parcel)
            else null
        },
        images = parcel.readSerializable() as MultipleScaleImage?
    )

    /**
     * Flags are ignored and every nested object is written with 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(orderId)
        // apply returns the non-null variation, so the elvis branch that writes the 0 flag runs
        // only when variation is null.
        variation?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(amount)
        // price and images are written with Java serialization rather than as Parcelables, so the
        // parcel constructor reads them back with readSerializable and a cast.
        parcel.writeSerializable(price)
        parcel.writeInt(orderedItemOptions.size)
        orderedItemOptions.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeInt(orderedModifiers.size)
        orderedModifiers.forEach { it.writeToParcel(parcel, 0) }
        promotion?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        category?.apply {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeSerializable(images)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** Вычисляет стоимость позиции заказа с учетом модификаторов, а при их отсутствии — опций */
    val orderedItemPrice: CurrencyAmount? by lazy(LazyThreadSafetyMode.NONE) {
        // Runs once on first read with no locking and is then cached, so it must not be read from
        // several threads at once. It is not parceled and is computed again after unparceling. A
        // missing variation or variation price makes the whole result null.
        var price = variation?.price?.times(amount)
        price?.let { fullPrice ->
            price = fullPrice
            // Modifiers take precedence: when any exist, options are ignored entirely.
            if (orderedModifiers.isNotEmpty()) {
                // Each modifier is scaled by its own amount and by the item amount. For example,
                // unit 50 times 2 items gives 100, and a modifier at 10 with amount 3 adds 10 × 3
                // × 2 = 60, for a total of 160.
                price = price?.plus(
                    orderedModifiers
                        .map { it.price.times(it.amount * amount) }
                        .reduceOrNull { acc, modifierAmount -> acc.plus(modifierAmount) }
                        ?: CurrencyAmount.zero(CurrencyCode.XXX)
                )
            }
            else if (orderedItemOptions.isNotEmpty()) {
                // Options are scaled only by their own amount, not by the item count. For example,
                // 50 × 2 = 100 plus an option at 5 with amount 2 gives 110.
                price = price?.plus(
                    orderedItemOptions
                        .map { it.itemOption.price.times(it.amount) }
                        .reduceOrNull { acc, optionAmount -> acc.plus(optionAmount) }
                        ?: CurrencyAmount.zero(CurrencyCode.XXX)
                )
            }
        }
        price
    }

    /**
     * Означает сумму позиции заказа ПЕРЕД вычетом скидки.
     */
    val orderedItemPriceWithoutDiscount: CurrencyAmount? by lazy(LazyThreadSafetyMode.NONE) {
        // Stays null when there is no promotion, when it has no discounted amount, or when
        // orderedItemPrice is null. Otherwise the discount is added back, so a total of 160 with a
        // discount of 20 gives 180.
        var price: CurrencyAmount? = null
        promotion?.discountedAmount?.let { discount ->
            price = orderedItemPrice?.plus(discount)
        }
        price
    }

    @Keep
    data class Category(
        val id: Long,
        val title: String,
        val position: Int
    ) : Parcelable {
        /**
         * Reads id, title and position in write order. readString()!! throws if a null string sits
         * here, which writeToParcel does not produce because title is non-null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(title)
            parcel.writeInt(position)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR for Android to find it when unparceling a Category.
         */
        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(parcel)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * newArray returns an array of nulls for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(parcel)
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
