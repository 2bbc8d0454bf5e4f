/*
 * Converts a user record between JSON and UserGson. fromJson reads each known key into a local
 * variable and clears that field's bit in a mask. It then builds the object through UserGson's
 * reflective defaults constructor, so any absent field gets its declared default. The constructor
 * is looked up on the first decode and reused after that. Every field is nullable here, so
 * fromJson never throws for a missing key. toJson writes all eight fields back under the same
 * names.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter generated for the [UserGson] type.
 *
 * The defaults constructor of [UserGson] is looked up by reflection once and cached in
 * [cachedConstructor].
 *
 * @param moshi The [Moshi] instance used for further adapter lookup.
 */
public class UserGsonJsonAdapter(moshi: Moshi) : JsonAdapter<UserGson>() {
    /**
     * selectName returns the position of a name in this list. That position must match both the
     * when branch that handles it and the mask bit it clears: index i clears bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "phone", "email", "first_name", "last_name", "address", "longitude", "latitude",
    )

    /**
     * The boxed Long type lets a JSON null decode to null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * This one nullable String adapter is shared by all seven string fields, not only phone.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "phone")

    @Volatile
    private var cachedConstructor: Constructor<UserGson>? = null

    override fun fromJson(reader: JsonReader): UserGson {
        var id: Long? = null

        var phone: String? = null

        var email: String? = null

        var first_name: String? = null

        var last_name: String? = null

        var address: String? = null

        var longitude: String? = null

        var latitude: String? = null

        // All bits start set, which means every constructor parameter takes its default. Reading a
        // key clears its bit. Example: a body with only id and email gives -1 and ~1 = -2, then -2
        // and ~4 = -6.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised key has both its name and its value consumed, so the reader
                    // stays in step for the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null still clears the bit, so the constructor receives null
                    // instead of the default. A repeated key overwrites the earlier value.
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    first_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    last_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    address = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    longitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    latitude = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        val _constructor: Constructor<UserGson> = this.cachedConstructor.let { constructorRef ->
            if (constructorRef === null) {
                // The types must list the eight properties in declaration order, then the Int mask
                // and the marker class. Any mismatch makes getDeclaredConstructor throw
                // NoSuchMethodException.
                return@let UserGson::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    // Concurrent first calls may each perform the lookup and each store the
                    // constructor they found. Later calls reuse whichever was stored.
                    this.cachedConstructor = it
                }
            }
            else return@let constructorRef
        }
        // mask0 tells the constructor which of the eight values to replace with defaults. The
        // trailing null fills the marker parameter.
        return _constructor.newInstance(
            id, phone,
            email, first_name,
            last_name, address,
            longitude, latitude,
            mask0, null,
        )
    }

    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(38).apply {
            append("GeneratedJsonAdapter(").append("UserGson").append(")")
        }
        return sb.toString()
    }

    override fun toJson(writer: JsonWriter, value: UserGson?) {
        if (value == null) {
            // Null input is rejected here. Callers that must write null need to wrap this adapter
            // with nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableLongAdapter.toJson(writer, value.id)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value.phone)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value.email)
        writer.name("first_name")
        this.nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        this.nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("address")
        this.nullableStringAdapter.toJson(writer, value.address)
        writer.name("longitude")
        this.nullableStringAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        this.nullableStringAdapter.toJson(writer, value.latitude)
        writer.endObject()
    }
}
