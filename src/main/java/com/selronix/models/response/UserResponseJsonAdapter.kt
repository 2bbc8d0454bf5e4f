/*
 * Converts UserResponse to and from a JSON object with privacy_policy and terms_of_service keys.
 * Both keys are required. Since there are no default parameters, the adapter calls the constructor
 * directly, with no bitmask or reflection.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("privacy_policy",
      "terms_of_service")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "privacyPolicy")

  override fun fromJson(reader: JsonReader): UserResponse {
    var privacyPolicy: String? = null
    var termsOfService: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once, naming both the Kotlin property and the JSON
        // key.
        0 -> privacyPolicy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyPolicy",
            "privacy_policy", reader)
        1 -> termsOfService = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsOfService",
            "terms_of_service", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, and missingProperty throws here; unknown keys were
    // already skipped.
    return UserResponse(
      privacyPolicy = privacyPolicy ?: throw Util.missingProperty("privacyPolicy", "privacy_policy",
          reader),
      termsOfService = termsOfService ?: throw Util.missingProperty("termsOfService",
          "terms_of_service", reader)
    )
  }

  /**
   * Writes both keys every time, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: UserResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("privacy_policy")
    stringAdapter.toJson(writer, value.privacyPolicy)
    writer.name("terms_of_service")
    stringAdapter.toJson(writer, value.termsOfService)
    writer.endObject()
  }

  /**
   * 38 is only the builder's starting capacity, and the builder grows as needed.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }
}
