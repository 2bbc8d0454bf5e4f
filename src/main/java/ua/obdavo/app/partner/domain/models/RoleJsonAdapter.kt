/*
 * Converts a Role to and from a JSON object with the keys "id" and "name", using the Long and
 * String adapters from Moshi. Reading requires a non-null id and fails when the id is absent. The
 * name may be null or missing, and in both cases it stays null. Unknown keys are skipped. Writing
 * always emits the id first and then the name.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RoleJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Role>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name"
    )

    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): Role {
        var id: Long? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                // The name adapter's result is kept as it is, so an explicit JSON null leaves name
                // null rather than failing.
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":3} gives Role(3, null), while {"name":"x"} throws because id was never
        // set.
        return Role(
                id = id ?: throw Util.missingProperty("id", "id",
                        reader),
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: Role?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Role)"
}
