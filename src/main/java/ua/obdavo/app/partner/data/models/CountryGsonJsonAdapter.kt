/*
 * Reads and writes CountryGson as a JSON object with the keys id, title and code. fromJson reads
 * the object once, keeps each known value and records in an int mask which keys were present. It
 * then builds the instance through a reflective constructor that is looked up once and cached.
 * toJson writes the three properties back in a fixed order.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [CountryGson].
 */
class CountryGsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CountryGson>() {
  /**
   * The key order here fixes the indices selectName returns: 0 for id, 1 for title, 2 for code.
   * Reordering it means changing the when branches and the mask bits together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<CountryGson>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"CountryGson"})"

  override fun fromJson(reader: JsonReader): CountryGson {
    var id: Int? = null
    var title: String? = null
    var code: String? = null
    // Starts with every bit set, and each key read clears its bit: bit 0 for id, bit 1 for title,
    // bit 2 for code. A set bit tells the constructor to use that parameter's default. For
    // example, an object holding only title leaves 0xfffffffd, so id and code take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<CountryGson> = this.constructorRef ?:
        CountryGson::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        title,
        code,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CountryGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.endObject()
  }
}
