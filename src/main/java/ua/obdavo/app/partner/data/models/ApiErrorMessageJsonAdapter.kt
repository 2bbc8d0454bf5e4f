/*
 * Moshi adapter for ApiErrorMessage, whose three optional lists share one List<String> adapter.
 * fromJson records which keys appeared in a bit mask. It passes that mask to the Kotlin synthetic
 * default-arguments constructor, found once by reflection and cached, so absent keys take their
 * declared defaults. toJson always writes all three keys.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiErrorMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiErrorMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("messages", "base", "price")

    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                emptySet(), "messages")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race between threads
     * only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiErrorMessage>? = null

    public override fun fromJson(reader: JsonReader): ApiErrorMessage {
        var messages: List<String>? = null
        var base: List<String>? = null
        var price: List<String>? = null
        // Starts with every bit set. Bit n cleared means parameter n was read from the JSON; a set
        // bit tells the constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messages = stringListAdapter.fromJson(reader)
                    // Clears bit 0; a JSON null still counts as present and is stored as null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    base = stringListAdapter.fromJson(reader)
                    // If only base is present, mask0 ends as 0xfffffffd (-3), and messages and
                    // price fall back to their null defaults.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    price = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ApiErrorMessage>? = constructorRef
        return if (localConstructor == null) {
            // Parameters are the three lists, the int mask and the default-constructor marker,
            // matching the synthetic constructor Kotlin emits for default arguments.
            val constructor = ApiErrorMessage::class.java.getDeclaredConstructor(List::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(messages, base, price, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value: ApiErrorMessage?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messages")
        stringListAdapter.toJson(writer, value.messages)
        writer.name("base")
        stringListAdapter.toJson(writer, value.base)
        writer.name("price")
        stringListAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ApiErrorMessage").append(')')
    }
}
