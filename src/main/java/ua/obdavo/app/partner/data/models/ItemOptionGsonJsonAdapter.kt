/*
 * Reads and writes ItemOptionGson as a JSON object with eight fixed keys, handing each value to an
 * adapter taken once from the supplied Moshi. fromJson collects values into locals and records in
 * a bit mask which optional keys appeared. It then builds the object through a reflective
 * constructor that fills in defaults for the keys that never appeared. That constructor lookup is
 * cached across calls in a volatile field. toJson writes all eight keys under the same names that
 * fromJson accepts.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ItemOptionGsonJsonAdapter(moshi: Moshi) : JsonAdapter<ItemOptionGson>() {
  /**
   * Order matters here, because selectName returns the position of the matched key and the when
   * branches in fromJson are numbered to match. Inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "title",
      "currency_code",
      "price",
      "alcohol",
      "units",
      "status",
      "active",
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Shared by currency and status. Unlike stringAdapter, it lets an explicit JSON null through
   * instead of throwing.
   */
  private val stringNullableAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "alcohol")

  private val listOfVariationUnitsGsonAdapter: JsonAdapter<List<VariationUnitsGson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VariationUnitsGson::class.java),
          emptySet(), "units")

  /**
   * Cached after the first fromJson. Concurrent first calls may each look the constructor up and
   * store the same result, and volatile makes the stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ItemOptionGson>? = null

  override fun fromJson(reader: JsonReader): ItemOptionGson {
    var id: Long? = null
    var title: String? = null
    var currency: String? = null
    // Placeholders only: if the key never appears, its mask bit stays set and the constructor
    // replaces this value with the property's default.
    var price: Double = 0.0
    var alcohol: Boolean = false
    var units: List<VariationUnitsGson>? = null
    var status: String? = null
    var active: Boolean = false
    // Bits left set mark absent properties, so the constructor applies their defaults
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and units clear no bit, because they have no default path and are checked for absence
        // just before construction.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "title", reader)
          // An explicit null title throws rather than falling back to the default; only a missing
          // key gets the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Accepts null, so a currency_code that is present but null still clears the bit and
          // passes null rather than the default.
          currency = stringNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
              "price", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          alcohol = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alcohol",
              "alcohol", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> units = listOfVariationUnitsGsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "units", "units", reader)
        6 -> {
          status = stringNullableAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active",
              "active", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        else -> {
          // Unknown keys are skipped together with their values, so extra fields from the server
          // do not cause an error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Resolves the overload whose parameters are the eight properties followed by an Int for mask0
    // and the marker type. The marker argument is passed null below.
    val localConstructor: Constructor<ItemOptionGson> = this.constructorRef
        ?: ItemOptionGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, String::class.java, Double::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, List::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A missing id or units throws here, only after the whole object has been consumed.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title,
        currency,
        price,
        alcohol,
        units ?: throw Util.missingProperty("units", "units", reader),
        status,
        active,
        mask0,
        null
    )
  }

  /**
   * A null value throws; wrapping this adapter with nullSafe writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: ItemOptionGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("currency_code")
    // When the writer does not serialize nulls, a null currency drops the currency_code key
    // entirely.
    stringNullableAdapter.toJson(writer, value.currency)
    writer.name("price")
    doubleAdapter.toJson(writer, value.price)
    writer.name("alcohol")
    booleanAdapter.toJson(writer, value.alcohol)
    writer.name("units")
    listOfVariationUnitsGsonAdapter.toJson(writer, value.units)
    writer.name("status")
    stringNullableAdapter.toJson(writer, value.status)
    writer.name("active")
    booleanAdapter.toJson(writer, value.active)
    writer.endObject()
  }

  /**
   * The 43 passed to buildString is only an initial capacity.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("ItemOptionGson").append(')')
  }
}
