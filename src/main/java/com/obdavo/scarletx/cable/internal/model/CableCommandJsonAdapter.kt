/*
 * Converts CableCommand to and from a JSON object with Moshi's streaming reader and writer.
 * Reading matches keys against a fixed option list and skips unknown keys. It requires command and
 * identifier to be present and non-null, and records in a bit mask whether data appeared. The mask
 * goes to Kotlin's default-argument constructor, which is looked up by reflection on first use and
 * cached in a volatile field shared by later calls.
 */
package com.obdavo.scarletx.cable.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [CableCommand].
 */
internal class CableCommandJsonAdapter(moshi: Moshi) : JsonAdapter<CableCommand>() {
    /**
     * The indices 0, 1 and 2 returned by selectName match the branches in fromJson, so reordering
     * these names changes which field each key fills.
     */
    private val options = JsonReader.Options.of("command", "identifier", "data")

    private val stringNonNullTypeAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "command",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CableCommand)"

    private val nullableStringNullTypeAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): CableCommand {
        var command: String? = null
        var identifier: String? = null
        var data: String? = null
        // Starts with every bit set, which tells the default-argument constructor to use each
        // parameter's default; clearing a bit makes it take the passed value instead.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> command = stringNonNullTypeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "command",
                        "command",
                        reader,
                    )
                1 -> identifier = stringNonNullTypeAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull(
                        "identifier",
                        "identifier",
                        reader,
                    )
                2 -> {
                    data = nullableStringNullTypeAdapter.fromJson(reader)
                    // 0xFFFFFFFB is ~4, so this clears bit 2 for data, the third parameter. The
                    // value read, even an explicit JSON null, is then used instead of the default.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two threads may race here, but both resolve the same constructor, so whichever one is
        // stored works.
        val localConstructor: Constructor<CableCommand> = this.constructorRef ?:
            CableCommand::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A missing command or identifier throws only after the whole object has been consumed.
        return localConstructor.newInstance(
            command ?: throw Util.missingProperty("command", "command", reader),
            identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
            data,
            mask0,
            null
        )
    }

    /**
     * All three keys are written. Whether a null data still appears depends on the writer's
     * serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value: CableCommand?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command")
        stringNonNullTypeAdapter.toJson(writer, value.command)
        writer.name("identifier")
        stringNonNullTypeAdapter.toJson(writer, value.identifier)
        writer.name("data")
        nullableStringNullTypeAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<CableCommand>? = null
}
