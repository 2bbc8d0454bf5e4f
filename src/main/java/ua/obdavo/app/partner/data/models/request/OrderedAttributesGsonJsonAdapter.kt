/*
 * Reads and writes OrderedAttributesGson as a JSON object holding one array,
 * ordered_items_attributes. Moshi supplies the list adapter for List<OrderedItemsAttributesGson>,
 * so each element passes through the item adapter, with its defaults and its required modifiers
 * list.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderedAttributesGsonJsonAdapter(moshi: Moshi) : JsonAdapter<OrderedAttributesGson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ordered_items_attributes")

  /**
   * Types.newParameterizedType keeps the element type that erasure would otherwise drop, so Moshi
   * can choose the element adapter.
   */
  private val listAdapter: JsonAdapter<List<OrderedItemsAttributesGson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderedItemsAttributesGson::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): OrderedAttributesGson {
    var items: List<OrderedItemsAttributesGson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list. Only a JSON null here, or a missing
        // key after the loop, is rejected.
        0 -> items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "ordered_items_attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OrderedAttributesGson(
        items = items ?: throw Util.missingProperty("items", "ordered_items_attributes", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderedAttributesGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ordered_items_attributes")
    // The list is written as it is, so an empty list comes out as an empty JSON array.
    listAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("OrderedAttributesGson").append(')') }
}
