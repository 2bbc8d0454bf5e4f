/*
 * Converts NetworkPromotionResponse to and from a JSON object with the keys type,
 * discounted_amount and source_ordered_item_id. fromJson gathers the values into locals, skipping
 * unknown keys. It then calls a cached reflective constructor with a bitmask showing whether
 * source_ordered_item_id was read. toJson writes the three keys in a fixed order.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NetworkPromotionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NetworkPromotionResponse>() {
  /**
   * The order must match the indexes handled in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "discounted_amount",
      "source_ordered_item_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "discountedAmount")

  /**
   * The boxed Long type lets this value be null, unlike the primitive used for discountedAmount.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "sourceOrderedItemId")

  @Volatile
  private var constructorRef: Constructor<NetworkPromotionResponse>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NetworkPromotionResponse").append(')') }

  override fun fromJson(reader: JsonReader): NetworkPromotionResponse {
    var type: String? = null
    var discountedAmount: Double? = null
    var sourceOrderedItemId: Long? = null
    // Only bit 2, the third parameter, is ever cleared. Bits 0 and 1 stay set, but those
    // parameters have no defaults, so their bits have no effect.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // A present null throws unexpectedNull here, while a missing key throws missingProperty
        // after the loop.
        1 -> discountedAmount = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("discountedAmount", "discounted_amount", reader)
        2 -> {
          // An explicit null also clears the bit, passing null directly. The declared default is
          // null too, so the result is the same either way.
          sourceOrderedItemId = longAdapter.fromJson(reader)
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
    // Matches the three properties, the int mask and the marker type. It is resolved once and
    // reused through constructorRef.
    val localConstructor: Constructor<NetworkPromotionResponse> = this.constructorRef ?:
        NetworkPromotionResponse::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            discountedAmount ?: throw Util.missingProperty("discountedAmount", "discounted_amount",
                reader),
            sourceOrderedItemId,
            mask0,
            null
        )
  }

  override fun toJson(writer: JsonWriter, value: NetworkPromotionResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("discounted_amount")
    doubleAdapter.toJson(writer, value.discountedAmount)
    writer.name("source_ordered_item_id")
    longAdapter.toJson(writer, value.sourceOrderedItemId)
    writer.endObject()
  }
}
