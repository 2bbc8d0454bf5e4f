/*
 * Converts LoginResponseGson to and from JSON. fromJson collects each known key into a local
 * nullable variable and skips unknown keys. It builds the model only after endObject, so required
 * fields are checked once the whole object has been read. Optional fields stay null when they are
 * absent or null, while multi_location and roles throw on an explicit null and on absence. toJson
 * writes all six keys in a fixed order through the same delegate adapters.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ua.obdavo.app.partner.data.models.SupplierGson

class LoginResponseGsonJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponseGson>() {

  private val options: JsonReader.Options = JsonReader.Options.of("uid", "token", "supplier", "multi_location", "partner",
      "roles")

  /**
   * One String adapter serves both uid and token.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")

  private val supplierAdapter: JsonAdapter<SupplierGson?> = moshi.adapter(SupplierGson::class.java, emptySet(),
      "supplier")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "isMultiLocation")

  private val partnerAdapter: JsonAdapter<NetworkPartnerResponse?> =
      moshi.adapter(NetworkPartnerResponse::class.java, emptySet(), "partner")

  private val rolesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "roles")

  override fun toString(): String = "GeneratedJsonAdapter(LoginResponseGson)"

  override fun fromJson(reader: JsonReader): LoginResponseGson {
    var uid: String? = null
    var token: String? = null
    var supplier: SupplierGson? = null
    var isMultiLocation: Boolean? = null
    var partner: NetworkPartnerResponse? = null
    var roles: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uid = stringAdapter.fromJson(reader)
        1 -> token = stringAdapter.fromJson(reader)
        2 -> supplier = supplierAdapter.fromJson(reader)
        // A JSON null for multi_location is reported as an unexpected null that names both the
        // property and the JSON key.
        3 -> isMultiLocation = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isMultiLocation", "multi_location", reader)
        4 -> partner = partnerAdapter.fromJson(reader)
        // roles must be an array: a null throws, while an empty array is accepted as an empty
        // list.
        5 -> roles = rolesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("roles", "roles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Required fields are validated here rather than in the loop. For example,
    // {"multi_location":true} passes the multi_location check and then throws missingProperty for
    // roles.
    return LoginResponseGson(
        uid = uid,
        token = token,
        supplier = supplier,
        isMultiLocation = isMultiLocation ?:
            throw Util.missingProperty("isMultiLocation", "multi_location", reader),
        partner = partner,
        roles = roles ?: throw Util.missingProperty("roles", "roles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginResponseGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Null optional values are still passed to their adapters, and whether their keys appear in
    // the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("uid")
    stringAdapter.toJson(writer, value.uid)

    writer.name("token")
    stringAdapter.toJson(writer, value.token)

    writer.name("supplier")
    supplierAdapter.toJson(writer, value.supplier)

    writer.name("multi_location")
    booleanAdapter.toJson(writer, value.isMultiLocation)

    writer.name("partner")
    partnerAdapter.toJson(writer, value.partner)

    writer.name("roles")
    rolesAdapter.toJson(writer, value.roles)

    writer.endObject()
  }
}
