/*
 * Reads and writes one purchase unit as a JSON object with the keys unit_type and value. Both keys
 * are optional, but neither may be JSON null. fromJson clears a mask bit for each key it reads and
 * passes the mask to VariationUnitsGson's defaults constructor, so a missing key yields the
 * declared default. That constructor is looked up on the first decode and cached. toJson always
 * writes both keys.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter generated for the [VariationUnitsGson] entity.
 *
 * The defaults constructor of [VariationUnitsGson] is looked up by reflection once and cached in
 * [cachedConstructor].
 *
 * @param moshi The [com.squareup.moshi.Moshi] instance used for further adapter resolution.
 */
public class VariationUnitsGsonJsonAdapter(moshi: Moshi) : JsonAdapter<VariationUnitsGson>() {
    /**
     * Index 0 is unit_type and index 1 is value. These indexes are also the mask bits that
     * fromJson clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "unit_type", "value",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "unit")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!, emptySet(), "value",
    )

    @Volatile
    private var cachedConstructor: Constructor<VariationUnitsGson>? = null

    override fun fromJson(reader: JsonReader): VariationUnitsGson {
        var unit: String? = null
        // The initial 0.0 is a placeholder that the default replaces whenever bit 1 stays set.
        var value: Double = 0.0
        // Bit 0 stands for unit and bit 1 for value. An object holding only value gives -1 and ~2
        // = -3, so unit falls back to its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key is skipped together with its value. A repeated known key
                    // overwrites the earlier value.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for unit_type throws here instead of falling back to the
                    // default.
                    unit = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unit", "unit_type", reader,
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    value = this.doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value_", "value", reader,
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        val _constructor: Constructor<VariationUnitsGson> = this.cachedConstructor.let { constructorRef ->
            if (constructorRef == null) {
                // The signature is the two property types plus the mask and the marker class. It
                // must stay in step with the class's properties, or the lookup throws on the first
                // decode.
                return@let VariationUnitsGson::class.java.getDeclaredConstructor(
                    String::class.java, Double::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.cachedConstructor = it
                }
            }
            else return@let constructorRef
        }
        // mask0 decides which of the two arguments the constructor replaces with defaults. The
        // null fills the marker slot.
        return _constructor.newInstance(
            unit,
            value,
            mask0, null,
        )
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("VariationUnitsGson").append(")")
        }
        return sb.toString()
    }

    override fun toJson(writer: JsonWriter, value: VariationUnitsGson?) {
        // Null input is rejected. Callers that must write null need nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unit_type")
        this.stringAdapter.toJson(writer, value.unit)
        writer.name("value")
        this.doubleAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
