/*
 * Reads and writes SupportChatsResponse as a JSON object whose client and courier values go
 * through the ChatBotLinksResponse adapter supplied by Moshi. fromJson collects both values and
 * marks in a bitmask which keys appeared. It passes that mask to the cached Kotlin defaults
 * constructor. toJson writes both keys in a fixed order.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SupportChatsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SupportChatsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client", "courier")

  private val chatBotLinksAdapter: JsonAdapter<ChatBotLinksResponse?> =
      moshi.adapter(ChatBotLinksResponse::class.java, emptySet(), "client")

  @Volatile
  private var constructorRef: Constructor<SupportChatsResponse>? = null

  /**
   * If a key appears twice, its last value is kept, since each branch overwrites the local.
   */
  override fun fromJson(reader: JsonReader): SupportChatsResponse{
    var client: ChatBotLinksResponse? = null
    var courier: ChatBotLinksResponse? = null
    // Bit 0 stands for client and bit 1 for courier, and a bit still set makes the constructor use
    // that default. For example, if only courier is read the mask is 0xfffffffd, so client stays
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          client = chatBotLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          courier = chatBotLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          // Keys outside options return -1 and are dropped together with their whole value, nested
          // objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<SupportChatsResponse> = this.constructorRef ?:
        SupportChatsResponse::class.java.getDeclaredConstructor(ChatBotLinksResponse::class.java,
        ChatBotLinksResponse::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    return localConstructor.newInstance(
      client,
      courier,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: SupportChatsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client")
    chatBotLinksAdapter.toJson(writer, value.client)
    writer.name("courier")
    chatBotLinksAdapter.toJson(writer, value.courier)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SupportChatsResponse").append(')')
    }
}
