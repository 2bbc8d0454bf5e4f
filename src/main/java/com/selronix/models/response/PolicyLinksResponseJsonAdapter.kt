/*
 * Converts between JSON objects with user and courier keys and PolicyLinksResponse. fromJson
 * passes each value to the nested adapter and tracks which keys were present in a two-bit mask. It
 * then builds the result through a cached constructor that fills absent parameters with their
 * defaults, and toJson writes both keys.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PolicyLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PolicyLinksResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("user", "courier")

    private val userResponseAdapter: JsonAdapter<UserResponse> =
        moshi.adapter(UserResponse::class.java, emptySet(), "user")

    private val courierResponseAdapter: JsonAdapter<CourierResponse> =
        moshi.adapter(CourierResponse::class.java, emptySet(), "courier")

    @Volatile
    private var constructorRef: Constructor<PolicyLinksResponse>? = null

    override fun fromJson(reader: JsonReader): PolicyLinksResponse {
        // Cleared bits mark parameters that were read; set bits select defaults.
        var mask0 = -1
        var user: UserResponse? = null
        var courier: CourierResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is accepted and still clears the bit, which yields the same null
                    // the default would give.
                    user =
                        userResponseAdapter.fromJson(reader)
                    // With only "user" in the JSON, -1 and 0xfffffffe leaves bit 1 set, so courier
                    // takes its default null; with neither key, mask0 stays -1 and both parameters
                    // take their defaults.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    courier =
                        courierResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<PolicyLinksResponse> =
            this.constructorRef ?: PolicyLinksResponse::class.java.getDeclaredConstructor(
                UserResponse::class.java, CourierResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter of the constructor looked up above.
        return localConstructor.newInstance(
            user,
            courier,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PolicyLinksResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userResponseAdapter.toJson(writer, value.user)
        writer.name("courier")
        courierResponseAdapter.toJson(writer, value.courier)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PolicyLinksResponse)"
    }
}
