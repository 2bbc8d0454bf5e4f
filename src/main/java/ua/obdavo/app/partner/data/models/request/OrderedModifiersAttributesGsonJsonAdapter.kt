/*
 * Reads and writes OrderedModifiersAttributesGson as a JSON object with the keys id, modifier_id,
 * amount, price and _destroy. fromJson stores each recognised value in a local and clears one bit
 * per key it reads in a mask. It then calls the class's synthetic default-argument constructor
 * with those values, the mask and a marker, so any key that never appeared falls back to its
 * Kotlin default. The constructor is looked up by reflection once and cached in a volatile field.
 * toJson always writes all five keys, in the same order as the options table.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderedModifiersAttributesGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderedModifiersAttributesGson>() {
    /**
     * The index of each name here is the number selectName returns, and it must match the when
     * branches in fromJson. Reordering the names without reordering the branches would send values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "modifier_id",
        "amount",
        "price",
        "_destroy"
    )

    /**
     * id alone uses a boxed, nullable Long adapter, so JSON null is accepted for it. The four
     * primitive adapters below have their null results rejected in fromJson.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "id"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "modifierId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "amount")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "price")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "destroy")

    /**
     * This stays null until the first fromJson call. Being volatile lets other threads see the
     * cached value; two threads racing on first use each look the constructor up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<OrderedModifiersAttributesGson>? = null

    override fun fromJson(reader: JsonReader): OrderedModifiersAttributesGson {
        // The mask starts with all bits set, meaning every parameter uses its default. Each key
        // read clears its own bit: reading only modifier_id and amount gives -1 and 0xfffffffd,
        // then 0xfffffffb, which is 0xfffffff9 (-7).
        var i = -1
        // These initial values are placeholders only: the constructor ignores the value of any
        // parameter whose mask bit is still set.
        var PasswordModelGson: Long? = null
        var PasswordModelGson2: Long = 0L
        var PasswordModelGson3: Int = 0
        var PasswordModelGson4: Double = 0.0
        var PasswordModelGson5: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    PasswordModelGson = nullableLongAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the value is JSON null, so an explicit null id
                    // yields null rather than the default.
                    i = i and 0xfffffffe.toInt()
                }

                1 -> {
                    // A JSON null for a primitive field fails at once, with both the Kotlin name
                    // and the JSON name in the error.
                    PasswordModelGson2 = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "modifierId", "modifier_id", reader
                    )
                    i = i and 0xfffffffd.toInt()
                }

                2 -> {
                    PasswordModelGson3 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "amount", "amount", reader
                    )
                    i = i and 0xfffffffb.toInt()
                }

                3 -> {
                    PasswordModelGson4 = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price", "price", reader
                    )
                    i = i and 0xfffffff7.toInt()
                }

                4 -> {
                    PasswordModelGson5 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "destroy",
                        "_destroy",
                        reader
                    )
                    i = i and 0xffffffef.toInt()
                }

                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list is the boxed Long for id, the four primitives, then the Int mask and
        // the marker type. It must match the synthetic constructor exactly, or the lookup fails.
        val constructor: Constructor<OrderedModifiersAttributesGson> =
            this.constructorRef ?: OrderedModifiersAttributesGson::class.java.getDeclaredConstructor(
                java.lang.Long::class.java,
                java.lang.Long.TYPE,
                Integer.TYPE,
                java.lang.Double.TYPE,
                java.lang.Boolean.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
        // The mask is boxed for reflection, and null is passed in the marker slot.
        return constructor.newInstance(
            PasswordModelGson, PasswordModelGson2, PasswordModelGson3, PasswordModelGson4,
            PasswordModelGson5, Integer.valueOf(i), null
        )
    }

    /**
     * A null value throws. A null id is still written, with the key present, through the nullable
     * adapter.
     */
    override fun toJson(writer: JsonWriter, PasswordModelGson2: OrderedModifiersAttributesGson?) {
        if (PasswordModelGson2 == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, PasswordModelGson2.id)
        writer.name("modifier_id")
        longAdapter.toJson(writer, PasswordModelGson2.modifierId)
        writer.name("amount")
        intAdapter.toJson(writer, PasswordModelGson2.amount)
        writer.name("price")
        doubleAdapter.toJson(writer, PasswordModelGson2.price)
        writer.name("_destroy")
        booleanAdapter.toJson(writer, PasswordModelGson2.destroy)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OrderedModifiersAttributesGson)"
    }
}
