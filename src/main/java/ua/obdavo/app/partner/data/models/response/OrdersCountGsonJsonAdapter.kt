/*
 * Reads and writes OrdersCountGson as a JSON object of five integer counts. fromJson reads each
 * known key through one shared Int adapter, skips unknown keys, and records in a bitmask which
 * keys appeared. After the object ends, it calls a cached reflective constructor, so every absent
 * count takes its default of zero. toJson always writes all five keys in the same order.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrdersCountGsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrdersCountGson>() {
  /**
   * Indexes 0 to 4 here select the when branches and the mask bits 0 to 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("completed", "rejected",
      "waiting_for_acceptance", "preparing", "prepared")

  /**
   * One adapter serves all five counts, and a JSON null for any of them throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "completed")

  @Volatile
  private var constructorRef: Constructor<OrdersCountGson>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OrdersCountGson").append(')') }

  override fun fromJson(reader: JsonReader): OrdersCountGson {
    // These zeros only fill the arguments. For absent keys, the set mask bit makes the constructor
    // apply its own default, which is also zero.
    var completed: Int = 0
    var rejected: Int = 0
    var waitingForAcceptance: Int = 0
    var preparing: Int = 0
    var prepared: Int = 0
    // If only completed and prepared are read, bits 0 and 4 are cleared, leaving 0xffffffee. Then
    // rejected, waitingForAcceptance and preparing get their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null count is rejected rather than treated as zero.
          completed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
              "completed", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rejected = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rejected",
              "rejected", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          waitingForAcceptance = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("waitingForAcceptance", "waiting_for_acceptance", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          preparing = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preparing",
              "preparing", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          prepared = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepared",
              "prepared", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Six int parameters, five counts plus the mask, then the marker type.
    val localConstructor: Constructor<OrdersCountGson> = this.constructorRef ?:
        OrdersCountGson::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With duplicate keys, the last value read wins and its bit stays cleared.
    return localConstructor.newInstance(
            completed,
            rejected,
            waitingForAcceptance,
            preparing,
            prepared,
            mask0,
            null
        )
  }

  override fun toJson(writer: JsonWriter, value: OrdersCountGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("completed")
    intAdapter.toJson(writer, value.completed)
    writer.name("rejected")
    intAdapter.toJson(writer, value.rejected)
    writer.name("waiting_for_acceptance")
    intAdapter.toJson(writer, value.waitingForAcceptance)
    writer.name("preparing")
    intAdapter.toJson(writer, value.preparing)
    writer.name("prepared")
    intAdapter.toJson(writer, value.prepared)
    writer.endObject()
  }
}
