/*
 * Reads and writes ModifierGson as a JSON object with six keys, each value handled by an adapter
 * taken once from the supplied Moshi. fromJson gathers values into nullable locals, skips keys it
 * does not know and calls the constructor directly, so no reflection or bit mask is involved. id
 * and units are mandatory and title falls back to an empty string when absent. status, price and
 * currency_code may be absent or null.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ModifierGsonJsonAdapter(moshi: Moshi) : JsonAdapter<ModifierGson>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "status",
      "price",
      "currency_code",
      "units",
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Serves both status and currency_code.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  /**
   * Uses the boxed Double type rather than a primitive one, so a JSON null price is accepted
   * rather than rejected.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "price")

  private val listOfVariationUnitsGsonAdapter: JsonAdapter<List<VariationUnitsGson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VariationUnitsGson::class.java),
          emptySet(), "units")

  override fun fromJson(reader: JsonReader): ModifierGson {
    var id: Long? = null
    var title: String? = null
    var status: String? = null
    var price: Double? = null
    var currency: String? = null
    var units: List<VariationUnitsGson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // An explicit null title throws; an absent title becomes an empty string below.
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> price = nullableDoubleAdapter.fromJson(reader)
        4 -> currency = nullableStringAdapter.fromJson(reader)
        // Unlike the other optional keys, units rejects null and must also be present, because the
        // class declares it non-null with no default.
        5 -> units = listOfVariationUnitsGsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "units", "units", reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The empty title mirrors the class default. A missing id or units throws only after the
    // object has been fully read.
    return ModifierGson(id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: "", status = status, price = price, currency = currency,
        units = units ?: throw Util.missingProperty("units", "units", reader))
  }

  override fun toJson(writer: JsonWriter, value: ModifierGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("price")
    // A null price, status or currency may drop its key, depending on the writer's serializeNulls
    // setting.
    nullableDoubleAdapter.toJson(writer, value.price)
    writer.name("currency_code")
    nullableStringAdapter.toJson(writer, value.currency)
    writer.name("units")
    listOfVariationUnitsGsonAdapter.toJson(writer, value.units)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ModifierGson").append(')')
  }
}
