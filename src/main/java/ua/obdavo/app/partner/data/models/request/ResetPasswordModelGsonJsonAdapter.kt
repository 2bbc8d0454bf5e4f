/*
 * Converts ResetPasswordModelGson to and from a JSON object with the string keys email and
 * redirect_url. fromJson accepts the keys in any order and skips unknown ones. It requires both
 * keys to be present and non-null before it builds the object. toJson writes both keys in a fixed
 * order. A single string adapter serves both fields.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordModelGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetPasswordModelGson>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("email", "redirect_url")

    /**
     * This one adapter is reused for redirect_url as well, even though its label is email.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "email"
    )

    override fun fromJson(reader: JsonReader): ResetPasswordModelGson {
        reader.beginObject()
        // Nullable locals keep "never seen" apart from "read". A duplicate key overwrites the
        // earlier value, so the last one wins.
        var email: String? = null
        var redirectUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null fails here with unexpectedNull. A key that is absent altogether
                    // fails only after the object closes, with missingProperty.
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                }
                1 -> {
                    redirectUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("redirectUrl", "redirect_url", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run only after endObject, so unknown trailing keys have already been
        // consumed when a missing field is reported.
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (redirectUrl == null) {
            throw Util.missingProperty("redirectUrl", "redirect_url", reader)
        }
        return ResetPasswordModelGson(email, redirectUrl)
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, args: ResetPasswordModelGson?) {
        if (args == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, args.email)
        writer.name("redirect_url")
        stringAdapter.toJson(writer, args.redirectUrl)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResetPasswordModelGson)"
    }
}
