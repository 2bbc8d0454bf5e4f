/*
 * Converts UpdatePasswordRequestGson to and from a JSON object with the string keys email and
 * password. fromJson reads the keys in any order and skips any it does not recognise. It then
 * requires both keys before it builds the object: an explicit null is rejected at once, and a
 * missing key is rejected after the object closes. toJson writes email and then password. One
 * shared string adapter handles both fields.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdatePasswordRequestGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdatePasswordRequestGson>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "email",
            "password"
        )

    /**
     * The same adapter serializes the password too, even though its label is email.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "email"
    )

    override fun fromJson(reader: JsonReader): UpdatePasswordRequestGson {
        reader.beginObject()
        // The locals start null so that a key never present can be detected after the loop. A
        // repeated key overwrites the earlier value.
        var email: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is rejected immediately, with an error naming both the property
                    // and the JSON key.
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "email",
                            "email",
                            reader
                        )
                }
                1 -> {
                    // Password follows the same rule as email: null fails here, and absence fails
                    // later.
                    password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "password",
                            "password",
                            reader
                        )
                }
                -1 -> {
                    // Skipping both the name and the value of an unknown key keeps the reader
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so a missing email is reported even if the password
        // was also missing. The email check comes first.
        if (email == null) {
            throw Util.missingProperty(
                "email",
                "email",
                reader
            )
        }
        if (password == null) {
            throw Util.missingProperty(
                "password",
                "password",
                reader
            )
        }

        return UpdatePasswordRequestGson(email, password)
    }

    /**
     * A null request throws. Otherwise both keys are always written, in the order of the options
     * table.
     */
    override fun toJson(writer: JsonWriter, args: UpdatePasswordRequestGson?) {
        if (args == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, args.email)
        writer.name("password")
        stringAdapter.toJson(writer, args.password)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdatePasswordRequestGson)"
    }
}
