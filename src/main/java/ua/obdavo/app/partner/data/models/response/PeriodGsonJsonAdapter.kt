/*
 * Converts PeriodGson to and from a JSON object with "from" and "to" string keys, using one Moshi
 * String adapter for both. fromJson collects the two values and a bitmask of which keys appeared,
 * then builds the object through Kotlin's defaults constructor, which is looked up by reflection
 * once and cached. toJson writes both keys in a fixed order.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PeriodGsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PeriodGson>() {

    /**
     * selectName returns the position of the matched name in this list, so 0 means "from" and 1
     * means "to".
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("from", "to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "from"
    )

    @Volatile
    private var constructorRef: Constructor<PeriodGson>? = null

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("PeriodGson")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PeriodGson {
        var from: String? = null
        var to: String? = null
        // Starts with every bit set; reading "from" clears bit 0 and reading "to" clears bit 1, so
        // for {"to":"18:00"} the mask ends as 0xfffffffd and only "from" takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys come back as -1 and are skipped with their value, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The bit is cleared even when the value read is null, so an explicit JSON
                    // null is passed on instead of the default; a repeated key overwrites the
                    // earlier value.
                    from = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    to = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for every bit still set in the mask
        val localConstructor: Constructor<PeriodGson> = this.constructorRef
            ?: PeriodGson::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that only makes the defaults constructor's
        // signature distinct.
        return localConstructor.newInstance(
            from,
            to,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PeriodGson?) {
        // Null input is refused here; callers that must write null wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("from")
        stringAdapter.toJson(writer, value.from)
        writer.name("to")
        stringAdapter.toJson(writer, value.to)
        writer.endObject()
    }
}
