/*
 * Reads and writes DeviceIdResponseGson with Moshi. fromJson walks the object, keeps only
 * device_id and skips any other key. toJson writes that single key.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceIdResponseGsonJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceIdResponseGson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device_id")

    private val deviceIdAdapter : JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceID")

    override fun toString(): String = "GeneratedJsonAdapter(DeviceIdResponseGson)"

    override fun fromJson(reader: JsonReader): DeviceIdResponseGson {
        var deviceID : String ?= null
        reader.beginObject()
        while (reader.hasNext()){
            // selectName leaves an unmatched name unconsumed, so the -1 branch must skip both the
            // name and its value.
            when(reader.selectName(options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A device_id that is present but null throws here rather than falling back to the
                // default, because the String adapter returns null for a JSON null.
                0 -> deviceID = deviceIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceID", "device_id", reader)
            }
        }
        reader.endObject()

        // A missing "device_id" falls back to the constructor's default value.
        return if (deviceID == null) DeviceIdResponseGson() else DeviceIdResponseGson(
            deviceID = deviceID
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceIdResponseGson?) {
        // Writing a null needs the nullSafe wrapper, because this adapter only accepts a non-null
        // value.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("device_id")
        deviceIdAdapter.toJson(writer, value.deviceID)

        writer.endObject()
    }
}
