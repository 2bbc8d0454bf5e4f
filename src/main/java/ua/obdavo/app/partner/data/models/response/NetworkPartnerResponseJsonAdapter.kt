/*
 * Converts NetworkPartnerResponse to and from a JSON object with the keys id, roles, first_name,
 * phone and email. fromJson reads the object once, keeps each known value in a local and skips
 * unknown keys. It then builds the result through a reflective constructor that takes a bitmask of
 * which optional fields appeared, and caches that constructor in constructorRef. toJson writes all
 * five keys in a fixed order.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ua.obdavo.app.partner.data.models.RoleGson
import java.lang.reflect.Constructor

class NetworkPartnerResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkPartnerResponse>() {
  /**
   * Positions in this list are the indexes selectName returns, so the when branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roles", "first_name",
      "phone", "email")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val rolesAdapter: JsonAdapter<List<RoleGson>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, RoleGson::class.java), emptySet(), "roles")

  /**
   * This one nullable String adapter also reads and writes phone and email.
   */
  private val firstNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  @Volatile
  private var constructorRef: Constructor<NetworkPartnerResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NetworkPartnerResponse").append(')') }

  override fun fromJson(reader: JsonReader): NetworkPartnerResponse {
    var id: Long? = null
    var roles: List<RoleGson>? = null
    var firstNameValue: String? = null
    var phoneValue: String? = null
    var emailValue: String? = null
    // A bit still set at the end tells the constructor to use that parameter's default, and
    // reading first_name, phone or email clears bit 2, 3 or 4. With only first_name and email
    // present, the mask ends as 0xffffffeb, so phone takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a null value throws here, while an absent id or roles throws
        // missingProperty after the loop.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> roles = rolesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles", "roles",
            reader)
        2 -> {
          // An explicit JSON null still clears the bit, so null is passed instead of the default.
          firstNameValue = firstNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          phoneValue = firstNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          emailValue = firstNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup is done on first use and then reused. Two concurrent first calls may each look it
    // up and store an equal constructor.
    val localConstructor: Constructor<NetworkPartnerResponse> = this.constructorRef ?:
        NetworkPartnerResponse::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            List::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter slot.
    return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            roles ?: throw Util.missingProperty("roles", "roles", reader),
            firstNameValue,
            phoneValue,
            emailValue,
            mask0,
            null
        )
  }

  override fun toJson(writer: JsonWriter, value: NetworkPartnerResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("roles")
    rolesAdapter.toJson(writer, value.roles)
    writer.name("first_name")
    firstNameAdapter.toJson(writer, value.firstName)
    writer.name("phone")
    firstNameAdapter.toJson(writer, value.phone)
    writer.name("email")
    firstNameAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
