/*
 * Moshi JSON adapter for ChatAppLinksResponse. fromJson walks one object, matches the "android"
 * key by index through options and skips every other key, then builds the result through the
 * Kotlin default-arguments constructor, looked up by reflection once and cached. toJson writes the
 * object back under that single key.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class ChatAppLinksResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ChatAppLinksResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val storeLinksAdapter: JsonAdapter<StoreLinksResponse?> =
      moshi.adapter<StoreLinksResponse?>(StoreLinksResponse::class.java, emptySet(), "storeLinks")

  @Volatile
  private var constructorRef: Constructor<ChatAppLinksResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ChatAppLinksResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): ChatAppLinksResponse {
    var storeLinks: StoreLinksResponse? = null
    // All bits set means every parameter takes its default; the synthetic constructor reads bit 0
    // for storeLinks.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          storeLinks = storeLinksAdapter.fromJson(reader)
          // Clearing bit 0 (mask -1 becomes -2) marks storeLinks as supplied, so the parsed value,
          // even null, is passed instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Volatile cache; two threads may both miss it, which only repeats the reflective lookup.
    val localConstructor: Constructor<ChatAppLinksResponse> = this.constructorRef
        ?: ChatAppLinksResponse::class.java.getDeclaredConstructor(StoreLinksResponse::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        storeLinks,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ChatAppLinksResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    storeLinksAdapter.toJson(writer, value.storeLinks)
    writer.endObject()
  }
}
