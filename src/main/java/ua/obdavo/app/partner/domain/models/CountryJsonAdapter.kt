/*
 * Converts Country to and from a JSON object with the keys id, title and code. fromJson collects
 * the values into nullable locals in any key order and builds a Country only after endObject. A
 * JSON null, or a key that never appears, throws instead of producing a partial Country. toJson
 * writes the keys in the fixed order id, title, code.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {
    /**
     * selectName returns the index of a matched name here: id is 0, title is 1, code is 2.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "code"
    )

    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id"
    )

    /**
     * One String adapter reads and writes both title and code.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Country)"

    override fun fromJson(reader: JsonReader): Country {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var code: String? = null
        // If a key is repeated, the last value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title", reader
                    )
                2 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "code",
                        "code", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null means its key never appeared, and missingProperty throws.
        return Country(id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Country?) {
        // Null is rejected here; nullable values must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
