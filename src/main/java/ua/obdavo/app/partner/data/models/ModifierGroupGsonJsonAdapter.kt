/*
 * Reads and writes ModifierGroupGson as a JSON object keyed id, title, status and modifiers. No
 * reflection is used: fromJson collects values into nullable locals and calls the constructor
 * directly, substituting empty strings for an absent title or status. Only id is mandatory, and
 * modifiers may be absent or null.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModifierGroupGsonJsonAdapter(moshi: Moshi) : JsonAdapter<ModifierGroupGson>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "status",
      "modifiers",
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableListOfModifierGsonAdapter: JsonAdapter<List<ModifierGson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModifierGson::class.java),
          emptySet(), "modifiers")

  override fun fromJson(reader: JsonReader): ModifierGroupGson {
    var id: Long? = null
    var title: String? = null
    var status: String? = null
    var modifiers: List<ModifierGson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An explicit null title or status throws; only an absent key falls back to an empty
        // string.
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        3 -> modifiers = nullableListOfModifierGsonAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The empty strings repeat the class's parameter defaults, so changing a default there needs
    // the same change here.
    return ModifierGroupGson(id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: "", status = status ?: "", modifiers = modifiers)
  }

  override fun toJson(writer: JsonWriter, value: ModifierGroupGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("modifiers")
    // A null modifiers list drops the key unless the writer serializes nulls.
    nullableListOfModifierGsonAdapter.toJson(writer, value.modifiers)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("ModifierGroupGson").append(')')
  }
}
