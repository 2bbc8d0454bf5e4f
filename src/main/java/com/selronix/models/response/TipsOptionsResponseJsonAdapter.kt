/*
 * Maps TipsOptionsResponse to and from JSON, renaming defaultList to default_list and
 * isTipsAvailable to enabled. min, max and enabled are required: an explicit null fails while
 * reading, and an absent key fails after the object closes. Only default_list may be missing. The
 * bitmask reports its absence to the cached Kotlin defaults constructor, which then supplies the
 * empty list.
 */
package com.selronix.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TipsOptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TipsOptionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max", "default_list",
      "enabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "min")

  /**
   * The list type is built from List with boxed Integer elements, since generic type arguments
   * cannot be primitive.
   */
  private val listOfIntegerAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "defaultList")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isTipsAvailable")

  @Volatile
  private var constructorRef: Constructor<TipsOptionsResponse>? = null

  override fun fromJson(reader: JsonReader): TipsOptionsResponse{
    var min: Int? = null
    var max: Int? = null
    var defaultList: List<Int>? = null
    var isTipsAvailable: Boolean? = null
    // Only bit 2, for defaultList, is ever cleared, because the other parameters have no defaults.
    // For example, {"min":1,"max":5,"enabled":true} leaves the mask at -1, so defaultList becomes
    // emptyList; adding default_list gives 0xfffffffb.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)
        1 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
        2 -> {
          // An explicit JSON null is rejected here, unlike a missing key, which falls back to the
          // default.
          defaultList = listOfIntegerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultList",
              "default_list", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> isTipsAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTipsAvailable",
            "enabled", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<TipsOptionsResponse> = this.constructorRef ?:
        TipsOptionsResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, List::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      this.constructorRef = it
    }
    // Required values are checked only after the whole object is read, so the order of keys in the
    // JSON does not matter.
    return localConstructor.newInstance(
      min ?: throw Util.missingProperty("min", "min", reader),
      max ?: throw Util.missingProperty("max", "max", reader),
      defaultList,
      isTipsAvailable ?: throw Util.missingProperty("isTipsAvailable", "enabled", reader),
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: TipsOptionsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    intAdapter.toJson(writer, value.min)
    writer.name("max")
    intAdapter.toJson(writer, value.max)
    writer.name("default_list")
    listOfIntegerAdapter.toJson(writer, value.defaultList)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.isTipsAvailable)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TipsOptionsResponse").append(')')
    }
}
