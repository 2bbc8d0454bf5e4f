/*
 * Reads and writes OrderedItemsAttributesGson, taking values for absent keys from the class's
 * declared defaults. While reading, a bit mask records which keys appeared. The mask and the
 * values read go to the Kotlin defaults constructor, which is found once by reflection and then
 * cached. Writing always emits all six keys.
 */
package ua.obdavo.app.partner.data.models.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderedItemsAttributesGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<OrderedItemsAttributesGson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "variation_id", "amount",
      "price", "_destroy", "ordered_modifiers_attributes")

  /**
   * Uses the boxed Long type so that a JSON null id is read as null instead of failing; the
   * primitive adapters below do not accept null.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val variationIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "variationId")

  private val amountAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "amount")

  private val priceAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "price")

  private val destroyAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "destroy")

  private val modifiersAdapter: JsonAdapter<List<OrderedModifiersAttributesGson>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderedModifiersAttributesGson::class.java), emptySet(), "modifiers")

  @Volatile
  private var constructorRef: Constructor<OrderedItemsAttributesGson>? = null

  public override fun fromJson(reader: JsonReader): OrderedItemsAttributesGson {
    var id: Long? = null
    // These starting values are only placeholders. While a field's mask bit stays set, the
    // defaults constructor ignores the passed value and applies the declared default.
    var variationId: Long? = 0L
    var amount: Int? = 0
    var price: Double? = 0.0
    var destroy: Boolean? = false
    var modifiers: List<OrderedModifiersAttributesGson>? = null
    // A cleared bit tells the defaults constructor that the matching property was read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          // This clears bit 0 (id), and the cases below clear bits 1 to 4 in constructor parameter
          // order. Example: JSON with only variation_id and amount leaves 0xfffffff9, so id, price
          // and destroy take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          variationId = variationIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variationId",
              "variation_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          price = priceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          destroy = destroyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destroy",
              "_destroy", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // modifiers clears no bit because it has no default. Whether it is present is checked
        // after the loop.
        5 -> modifiers = modifiersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modifiers",
            "ordered_modifiers_attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup matches the six properties, then the Int mask, then Moshi's constructor marker,
    // in that order. Adding or reordering a property changes this signature.
    val localConstructor: Constructor<OrderedItemsAttributesGson> = this.constructorRef ?:
        OrderedItemsAttributesGson::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The volatile cache means the lookup normally happens once per adapter. Concurrent first
        // calls may each do the same lookup.
        this.constructorRef = it }
    // The trailing null fills the marker parameter. The modifiers check is evaluated before the
    // reflective call, so a missing key fails with Moshi's error.
    return localConstructor.newInstance(
        id,
        variationId,
        amount,
        price,
        destroy,
        modifiers ?: throw Util.missingProperty("modifiers", "ordered_modifiers_attributes",
            reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: OrderedItemsAttributesGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // The id key is written even when id is null. Whether that null appears in the output depends
    // on the writer's serializeNulls setting.
    idAdapter.toJson(writer, value.id)
    writer.name("variation_id")
    variationIdAdapter.toJson(writer, value.variationId)
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("price")
    priceAdapter.toJson(writer, value.price)
    writer.name("_destroy")
    destroyAdapter.toJson(writer, value.destroy)
    writer.name("ordered_modifiers_attributes")
    modifiersAdapter.toJson(writer, value.modifiers)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("OrderedItemsAttributesGson").append(')') }
}
