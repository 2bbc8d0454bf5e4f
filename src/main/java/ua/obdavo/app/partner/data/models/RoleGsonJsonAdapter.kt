/*
 * Converts RoleGson to and from a JSON object with the keys id and name. Reading requires id and
 * treats name as optional. A bit mask records whether name appeared, so that the reflective
 * constructor applies the declared default when it did not; that constructor is looked up once and
 * cached.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RoleGsonJsonAdapter(moshi: Moshi) : JsonAdapter<RoleGson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Shared across reads; concurrent first calls may store equivalent constructors, and volatile
     * publishes the reference to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<RoleGson>? = null

    override fun toJson(writer: JsonWriter, value: RoleGson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, value.id)
            writer.name("name")
            nameAdapter.toJson(writer, value.name)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): RoleGson? {
        reader.beginObject()
        // Cleared bits mark properties read from JSON; the synthetic constructor applies defaults for the rest.
        var mask0 = -1
        var id: Long? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id throws here, while an absent id is caught after
                    // the loop by missingProperty.
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                    // Bit 1 matches name's position in the constructor; an explicit null still
                    // clears it, so null from JSON is passed through instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var localConstructor = cachedConstructor
        if (localConstructor == null) {
            localConstructor = RoleGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            cachedConstructor = localConstructor
        }

        // The slots are id, name, the mask and the marker argument, which is always null.
        val args = arrayOfNulls<Any>(4)
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else {
            args[0] = id
            args[1] = name
            args[2] = mask0
            args[3] = null
            return localConstructor.newInstance(*args)
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RoleGson)"
    }
}
