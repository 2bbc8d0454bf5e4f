/*
 * Converts OrderModifierGson to and from a JSON object with the keys id, amount, currency_code,
 * price and modifier, handing each value to an adapter obtained from Moshi at construction.
 * Writing emits all five keys in a fixed order. Reading matches keys through the options table and
 * records in a bit mask which defaultable properties appeared. It then builds the object
 * reflectively through the constructor that takes that mask, so an absent amount, currency_code or
 * price gets the class's declared default.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderModifierGsonJsonAdapter(moshi: Moshi) : JsonAdapter<OrderModifierGson>() {
    /**
     * The position of each key fixes the index selectName returns in fromJson, so adding or
     * reordering keys must be matched in its when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "currency_code", "price", "modifier")
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")
    private val currencyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "currency")
    private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")
    private val modifierAdapter: JsonAdapter<ModifierGson> = moshi.adapter(ModifierGson::class.java, emptySet(), "modifier")
    /**
     * Filled lazily by fromJson; concurrent first reads may each look the constructor up and store
     * an equivalent one, and volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<OrderModifierGson>? = null

    override fun toJson(writer: JsonWriter, value: OrderModifierGson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value.id)
            writer.name("amount")
            amountAdapter.toJson(writer, Integer.valueOf(value.amount))
            writer.name("currency_code")
            currencyAdapter.toJson(writer, value.currencyCode)
            writer.name("price")
            priceAdapter.toJson(writer, value.price)
            writer.name("modifier")
            modifierAdapter.toJson(writer, value.modifier)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): OrderModifierGson? {
        // Zero is only a placeholder here: if amount or price never appears, its mask bit stays
        // set and the constructor substitutes its own default for this value.
        var amount = 0
        var price = 0.0
        reader.beginObject()
        // Cleared bits mark properties read from JSON; the synthetic constructor applies defaults for the rest.
        var mask0 = -1
        var id: Long? = null
        var currencyCode: String? = null
        var modifier: ModifierGson? = null
        while (reader.hasNext()) {
            // A repeated key is read again and the last value wins; id and modifier clear no mask
            // bit because they are passed directly and checked for presence after the loop.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    val amountValue = amountAdapter.fromJson(reader)
                    if (amountValue == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }

                    amount = amountValue
                    // Clears bit 1, the position of amount in the constructor's parameters; for
                    // example, reading only amount and price leaves the mask at -1 & ~2 & ~8,
                    // which is 0xfffffff5.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    currencyCode = currencyAdapter.fromJson(reader)
                    // A JSON null is accepted here and still counts as present, so the constructor
                    // receives null instead of the default.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    val priceValue = priceAdapter.fromJson(reader)
                    if (priceValue == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }

                    price = priceValue
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    modifier = modifierAdapter.fromJson(reader)
                    if (modifier == null) {
                        throw Util.unexpectedNull("modifier", "modifier", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            // Parameters are the five properties in declaration order, then the int mask and the
            // marker type; the args array below must follow the same order.
            localConstructor = OrderModifierGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    Integer.TYPE, String::class.java, Double::class.javaPrimitiveType,
                    ModifierGson::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            cachedConstructor = localConstructor
        }

        val args = arrayOfNulls<Any>(7)
        // Presence checks come after endObject, so a missing id or modifier is reported only once
        // the whole object has been consumed.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else {
            args[0] = id
            args[1] = amount
            args[2] = currencyCode
            args[3] = price
            if (modifier == null) {
                throw Util.missingProperty("modifier", "modifier", reader)
            } else {
                args[4] = modifier
                args[5] = mask0
                args[6] = null
                return localConstructor.newInstance(*args)
            }
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderModifierGson)"
    }
}
