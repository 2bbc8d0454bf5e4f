/*
 * Converts a product variation between JSON and VariationGson. fromJson reads the known keys into
 * local variables and rejects JSON null for non-nullable fields. It then builds the object through
 * the defaults constructor, which is looked up reflectively and cached after the first use. id and
 * units are required and throw when absent. The other six fields record their presence in a
 * bitmask, so missing ones take VariationGson's declared defaults. toJson writes all eight fields
 * using the same per-type adapters.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

/**
 * Moshi adapter generated for the [VariationGson] type.
 *
 * Maps a product variation between its JSON form and the data transfer object, including the
 * nested list of [VariationUnitsGson], the optional item id and the optional currency code.
 *
 * @param moshi The [com.squareup.moshi.Moshi] instance used to create internal nested adapters.
 */
public class VariationGsonJsonAdapter(moshi: Moshi) : JsonAdapter<VariationGson>() {
    /**
     * Each name's position is the selectName index handled in fromJson, and the mask bits use the
     * same positions. Reordering this list therefore breaks both mappings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "item_id", "title", "currency_code",
        "price", "status", "alcohol", "units",
    )

    /**
     * This is a primitive long adapter. A JSON null for id comes back as null and is turned into
     * an error in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!, emptySet(), "id",
    )

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "itemId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "currency")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!, emptySet(), "price",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!, emptySet(), "alcohol",
    )

    /**
     * The list type is built with Types.newParameterizedType. Each element is decoded by the
     * adapter Moshi resolves for VariationUnitsGson.
     */
    private val nullableListOfNullableVariationUnitsGsonAdapter:
        JsonAdapter<List<VariationUnitsGson?>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                VariationUnitsGson::class.java,
            ),
            emptySet(),
            "units",
        )

    @Volatile
    private var cachedConstructor: Constructor<VariationGson>? = null

    override fun fromJson(reader: JsonReader): VariationGson {
        var id: Long? = null
        var item_id: Long? = null
        var title: String? = null
        var currency: String? = null
        // These initial values of 0.0 and false are only placeholders. When the key is absent its
        // bit stays set, and the constructor substitutes the declared default.
        var price: Double = 0.0
        var status: String? = null
        var alcohol: Boolean = false
        var units: List<VariationUnitsGson?>? = null
        // Bits 0 and 7 (id and units) are never cleared, because those fields are checked for
        // presence separately. Example: JSON with id, title, price and units clears bits 2 and 4,
        // so mask0 = -1 and ~4 and ~16 = -21.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present but null id fails here with an unexpectedNull error. An absent id
                    // fails only after the loop.
                    id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader,
                    )
                }

                1 -> {
                    // item_id and currency accept JSON null. That null is kept and the bit is
                    // cleared, so null takes precedence over the default.
                    item_id = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader,
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    currency = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    price = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price", "price", reader,
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    status = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status", "status", reader,
                    )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    alcohol = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "alcohol", "alcohol", reader,
                    )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    // units fails in both null cases: an explicit null throws here, and a missing
                    // key throws at construction.
                    units = this.nullableListOfNullableVariationUnitsGsonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "units", "units",
                            reader,
                        )
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        val _constructor: Constructor<VariationGson> = this.cachedConstructor.let { constructorRef ->
            if (constructorRef == null) {
                // The types must mirror VariationGson's parameters in order, with primitive long,
                // double and boolean, followed by the Int mask and the marker class.
                return@let VariationGson::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType!!, Long::class.javaObjectType,
                    String::class.java, String::class.java,
                    Double::class.javaPrimitiveType!!, String::class.java,
                    Boolean::class.javaPrimitiveType!!, MutableList::class.java,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.cachedConstructor = it
                }
            }
            else return@let constructorRef
        }
        // If id or units is still null, missingProperty throws before the constructor runs. The
        // trailing null fills the marker parameter.
        return _constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader), item_id, title,
            currency, price, status, alcohol, units ?: throw Util.missingProperty(
                "units", "units",
                reader,
            ),
            mask0, null,
        )
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("VariationGson").append(")")
        }
        return sb.toString()
    }

    override fun toJson(writer: JsonWriter, value: VariationGson?) {
        if (value == null) {
            // Null input is rejected. Writing null requires wrapping this adapter with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("item_id")
        this.nullableLongAdapter.toJson(writer, value.itemId)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("currency_code")
        this.nullableStringAdapter.toJson(writer, value.currency)
        writer.name("price")
        this.doubleAdapter.toJson(writer, value.price)
        writer.name("status")
        this.stringAdapter.toJson(writer, value.status)
        writer.name("alcohol")
        this.booleanAdapter.toJson(writer, value.alcohol)
        writer.name("units")
        // The units list is written element by element through the same list adapter used for
        // reading.
        this.nullableListOfNullableVariationUnitsGsonAdapter.toJson(writer, value.units)
        writer.endObject()
    }
}
