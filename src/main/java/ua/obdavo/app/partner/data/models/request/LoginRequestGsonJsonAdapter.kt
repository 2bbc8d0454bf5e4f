/*
 * Reads and writes LoginRequestGson as a JSON object with one key. The value at v1_supplier is
 * handed to Moshi's adapter for LoginModelGson, so the email and password checks come from that
 * adapter. Any other key is skipped while reading.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRequestGsonJsonAdapter(moshi: Moshi) : JsonAdapter<LoginRequestGson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("v1_supplier")

  private val loginModelAdapter: JsonAdapter<LoginModelGson> =
      moshi.adapter(LoginModelGson::class.java, emptySet(), "loginModel")

  public override fun fromJson(reader: JsonReader): LoginRequestGson {
    var loginModel: LoginModelGson? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null at v1_supplier fails here, and the message gives both the Kotlin name
        // loginModel and the JSON name v1_supplier.
        0 -> loginModel = loginModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginModel",
            "v1_supplier", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If v1_supplier never appeared, construction fails rather than building a request with no
    // credentials.
    return LoginRequestGson(
        loginModel = loginModel ?: throw Util.missingProperty("loginModel", "v1_supplier",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: LoginRequestGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("v1_supplier")
    loginModelAdapter.toJson(writer, value.loginModel)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LoginRequestGson").append(')') }
}
