/*
 * Reads and writes ScheduleRequestGson as an object with a single key, schedule. The nested value
 * is passed to whatever adapter Moshi resolves for ScheduleGson. fromJson skips unknown keys and
 * fails if schedule is null or missing. toJson writes the one key, and it throws if the request
 * itself is null.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ua.obdavo.app.partner.data.models.response.ScheduleGson

class ScheduleRequestGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<ScheduleRequestGson>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "schedule"
    )
    /**
     * The nested schedule object is delegated in both directions to this adapter, so its rules
     * govern the inner fields.
     */
    private val PasswordModelGsonAdapter: JsonAdapter<ScheduleGson> = moshi.adapter(
        ScheduleGson::class.java,
        emptySet(), "schedule"
    )

    override fun fromJson(reader: JsonReader): ScheduleRequestGson {
        reader.beginObject()
        var PasswordModelGson: ScheduleGson? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here. If schedule appears more than once, the last
                // value read is the one kept.
                0 -> PasswordModelGson = PasswordModelGsonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("schedule", "schedule", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is detected only after endObject, and it produces a missingProperty error
        // rather than an unexpected-null error.
        return if ((PasswordModelGson != null)) {
            ScheduleRequestGson(PasswordModelGson)
        } else {
            throw Util.missingProperty("schedule", "schedule", reader)
        }
    }

    /**
     * A null request is rejected instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, PasswordModelGson2: ScheduleRequestGson?) {
        if (PasswordModelGson2 == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("schedule")
        PasswordModelGsonAdapter.toJson(writer, PasswordModelGson2.schedule)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ScheduleRequestGson)"
    }
}
