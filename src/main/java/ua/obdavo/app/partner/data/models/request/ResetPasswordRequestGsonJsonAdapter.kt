/*
 * Serializes ResetPasswordRequestGson as an object whose single key, v1_supplier, holds the nested
 * model. The inner object is handled by whatever adapter Moshi supplies for
 * ResetPasswordModelGson. Reading fails if v1_supplier is absent or null, and any other key is
 * skipped.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordRequestGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetPasswordRequestGson>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("v1_supplier")

    /**
     * This adapter is resolved from the Moshi instance when this adapter is built. Errors for the
     * inner email or redirect_url fields propagate out of fromJson unchanged.
     */
    private val resetPasswordModelGsonAdapter: JsonAdapter<ResetPasswordModelGson> = moshi.adapter(
        ResetPasswordModelGson::class.java,
        emptySet(),
        "model"
    )

    override fun fromJson(reader: JsonReader): ResetPasswordRequestGson {
        reader.beginObject()
        var model: ResetPasswordModelGson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For example, {"v1_supplier":{"email":"a","redirect_url":"b"},"x":1} yields a
                    // model with email a and redirect URL b, and "x" is skipped.
                    model = resetPasswordModelGsonAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("model", "v1_supplier", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent v1_supplier key is reported only after the whole object has been read.
        if (model == null) {
            throw Util.missingProperty("model", "v1_supplier", reader)
        }
        return ResetPasswordRequestGson(model)
    }

    /**
     * A null value throws, and a non-null value always writes exactly one key.
     */
    override fun toJson(writer: JsonWriter, args: ResetPasswordRequestGson?) {
        if (args == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("v1_supplier")
        resetPasswordModelGsonAdapter.toJson(writer, args.model)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResetPasswordRequestGson)"
    }
}
