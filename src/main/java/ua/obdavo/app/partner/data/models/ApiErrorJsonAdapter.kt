/*
 * Moshi adapter that reads and writes ApiError, handing the nested "errors" object to an
 * ApiErrorMessage adapter taken from the Moshi instance. fromJson walks the object once, matches
 * keys against options and skips unknown ones. It fails both when errors is JSON null and when the
 * key is absent. toJson writes the single field and rejects a null value.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    /**
     * selectName returns 0 for "errors" and -1 for any other key, which the loop then skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val errorsAdapter: JsonAdapter<ApiErrorMessage> =
        moshi.adapter(ApiErrorMessage::class.java, emptySet(), "errors")

    public override fun fromJson(reader: JsonReader): ApiError {
        var errors: ApiErrorMessage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> errors = errorsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("errors", "errors", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with errors still null only when the key never appeared, so missingProperty is
        // thrown.
        return ApiError(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiError").append(')')
    }
}
