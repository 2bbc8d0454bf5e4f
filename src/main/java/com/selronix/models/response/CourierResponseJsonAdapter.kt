/*
 * Converts between a single-key JSON object and CourierResponse. fromJson reads terms_of_service
 * through a string adapter and calls the constructor directly, with no mask or reflection, and
 * toJson writes the same key back.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CourierResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CourierResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("terms_of_service")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "termsOfService")

    /**
     * Unknown keys are skipped and a repeated key keeps the last value. A JSON null for
     * terms_of_service throws at once, and an object without that key throws after endObject, so a
     * result is returned only with a non-null string.
     */
    override fun fromJson(reader: JsonReader): CourierResponse {
        var termsOfService: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> termsOfService =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsOfService",
                        "terms_of_service", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CourierResponse(
            termsOfService ?: throw Util.missingProperty("termsOfService",
                "terms_of_service", reader)
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: CourierResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms_of_service")
        stringAdapter.toJson(writer, value.termsOfService)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CourierResponse)"
    }
}
