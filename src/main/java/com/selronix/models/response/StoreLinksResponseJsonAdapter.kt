/*
 * Converts StoreLinksResponse to and from a JSON object with viber, telegram and whatsapp keys.
 * fromJson reads the known keys into locals and records in a bitmask which ones were seen. It then
 * builds the object through the Kotlin defaults constructor, which is looked up once and cached.
 * toJson writes all three keys in a fixed order through one shared String adapter.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoreLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreLinksResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is viber, 1 is telegram and 2
   * is whatsapp.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("viber", "telegram", "whatsapp")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "viber")

  @Volatile
  private var constructorRef: Constructor<StoreLinksResponse>? = null

  override fun fromJson(reader: JsonReader): StoreLinksResponse{
    var viber: String? = null
    var telegram: String? = null
    var whatsapp: String? = null
    // Each set bit tells the constructor to use that parameter's default, and reading a key clears
    // its bit. For example, if only telegram is present the mask ends as -1 and 0xfffffffd, so
    // viber and whatsapp default to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          viber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          telegram = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          whatsapp = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is looked up on the first call and reused after that; the trailing Int and
    // marker parameters belong to the Kotlin defaults constructor.
    val localConstructor: Constructor<StoreLinksResponse> = this.constructorRef ?:
        StoreLinksResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
      viber,
      telegram,
      whatsapp,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: StoreLinksResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("viber")
    stringAdapter.toJson(writer, value.viber)
    writer.name("telegram")
    stringAdapter.toJson(writer, value.telegram)
    writer.name("whatsapp")
    stringAdapter.toJson(writer, value.whatsapp)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StoreLinksResponse").append(')')
    }
}
