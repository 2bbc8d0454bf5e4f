/*
 * Converts between startup JSON objects and StartupInfoResponse. fromJson reads three required
 * version strings and optional policy links and skips unknown keys. It creates the result through
 * a cached constructor, which applies the policyLinks default when that field's mask bit stays
 * set. toJson writes all four keys in options order.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartupInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartupInfoResponse>() {
    /**
     * Branch indices in fromJson are positions in this list: 0 to 2 are the version strings and 3
     * is the policy links.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("minimal_android_client_version",
            "minimal_android_courier_version", "minimal_android_partner_version",
            "policy_links")

    /**
     * One string adapter serves all three version fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "minAppClientVersion")

    private val policyLinksResponseAdapter: JsonAdapter<PolicyLinksResponse> =
        moshi.adapter(PolicyLinksResponse::class.java, emptySet(), "policyLinks")

    @Volatile
    private var constructorRef: Constructor<StartupInfoResponse>? = null

    /**
     * Each version string throws at once on a JSON null, and again after the loop if its key never
     * appeared, so a returned object always carries three non-null strings; a repeated key keeps
     * the last value.
     */
    override fun fromJson(reader: JsonReader): StartupInfoResponse {
        var minAppClientVersion: String? = null
        var minAppCourierVersion: String? = null
        var minAppPartnerVersion: String? = null
        var policyLinks: PolicyLinksResponse? = null
        // Cleared bits mark parameters that were read; set bits select defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // These branches leave the mask untouched; the version parameters have no
                // defaults, so their bits are never consulted.
                0 -> minAppClientVersion =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minAppClientVersion",
                        "minimal_android_client_version", reader)
                1 -> minAppCourierVersion =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minAppCourierVersion",
                        "minimal_android_courier_version", reader)
                2 -> minAppPartnerVersion =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minAppPartnerVersion",
                        "minimal_android_partner_version", reader)
                3 -> {
                    policyLinks =
                        policyLinksResponseAdapter.fromJson(reader)
                    // Clearing bit 3 (0x8), the fourth constructor parameter, selects the parsed
                    // value; without a policy_links key, mask0 stays -1 and policyLinks takes its
                    // default null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup takes the four field types, an Int mask and Moshi's marker type, matching the
        // constructor that applies defaults for set bits.
        val localConstructor: Constructor<StartupInfoResponse> =
            this.constructorRef ?: StartupInfoResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                PolicyLinksResponse::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            minAppClientVersion ?: throw Util.missingProperty("minAppClientVersion",
                "minimal_android_client_version", reader),
            minAppCourierVersion ?: throw Util.missingProperty("minAppCourierVersion",
                "minimal_android_courier_version", reader),
            minAppPartnerVersion ?: throw Util.missingProperty("minAppPartnerVersion",
                "minimal_android_partner_version", reader),
            policyLinks,
            mask0,
            null
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value: StartupInfoResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minimal_android_client_version")
        stringAdapter.toJson(writer, value.minAppClientVersion)
        writer.name("minimal_android_courier_version")
        stringAdapter.toJson(writer, value.minAppCourierVersion)
        writer.name("minimal_android_partner_version")
        stringAdapter.toJson(writer, value.minAppPartnerVersion)
        writer.name("policy_links")
        policyLinksResponseAdapter.toJson(writer, value.policyLinks)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(StartupInfoResponse)"
    }
}
