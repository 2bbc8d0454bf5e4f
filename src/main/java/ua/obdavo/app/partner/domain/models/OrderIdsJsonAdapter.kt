/*
 * Converts OrderIds to and from a JSON object with a single "ids" key. fromJson skips every other
 * key and hands the array to a List<Long> adapter. Because ids is nullable, an object without that
 * key yields OrderIds(null) instead of an error.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrderIdsJsonAdapter(moshi: Moshi) : JsonAdapter<OrderIds>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    // adapter for the parameterized type List<Long>
    private val idsAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Long::class.javaObjectType), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): OrderIds {
        reader.beginObject()
        var ids: List<Long>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty JSON array gives an empty list, which is distinct from null. A
                    // repeated "ids" key keeps its last value.
                    ids = idsAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return OrderIds(
            ids = ids
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderIds?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is turned into a string.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderIds)"
}
