/*
 * Moshi JSON adapter for ChatBotLinksResponse. fromJson reads one object, mapping the three keys
 * by their index in options into local variables and a bitmask, and skips unknown keys, then calls
 * the Kotlin default-arguments constructor found by reflection and cached. toJson writes the three
 * keys in fixed order through one shared String adapter.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class ChatBotLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatBotLinksResponse>() {
  /**
   * The order sets the indexes selectName returns: 0 viber, 1 telegram, 2 whatsapp, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("viber", "telegram", "whatsapp")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "viber")

  @Volatile
  private var constructorRef: Constructor<ChatBotLinksResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ChatBotLinksResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ChatBotLinksResponse {
    var viber: String? = null
    var telegram: String? = null
    var whatsapp: String? = null
    // Each set bit tells the constructor to use that parameter's default; bits 0, 1 and 2 belong
    // to viber, telegram and whatsapp.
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
          // Example: JSON holding only telegram turns the mask into -1 and 0xfffffffd, which is
          // -3, so viber and whatsapp take their defaults.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          whatsapp = stringAdapter.fromJson(reader)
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
    val localConstructor: Constructor<ChatBotLinksResponse> = this.constructorRef
        ?: ChatBotLinksResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(
        viber,
        telegram,
        whatsapp,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ChatBotLinksResponse?) {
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
}
