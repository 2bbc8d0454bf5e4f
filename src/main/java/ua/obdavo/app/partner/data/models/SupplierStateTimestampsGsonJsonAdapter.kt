/*
 * Converts SupplierStateTimestampsGson to and from a JSON object with five date keys, all handled
 * by one Date adapter. fromJson collects whichever keys appear into locals and clears one bit of
 * mask0 per key. It passes them, with the mask, to the class's synthetic default-argument
 * constructor, which is found by reflection on first use and cached in constructorRef. toJson
 * writes the five keys back in a fixed order.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * A `JsonAdapter` for [SupplierStateTimestampsGson] with Moshi.
 */
public class SupplierStateTimestampsGsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<SupplierStateTimestampsGson>() {
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SupplierStateTimestampsGson").append(')')
    }


  /**
   * Positions 0 to 4 here are the branch numbers in fromJson, so reordering keys requires
   * reordering branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accepted_by_supplier_at",
      "completed_by_supplier_at", "prepared_at", "supplier_gave_order_to_courier_at",
      "rejected_by_supplier_at")

  /**
   * One Date adapter serves all five properties; the Moshi instance passed in must be able to
   * supply a Date adapter, or initialising this property throws.
   */
  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "acceptedBySupplierAt")

  @Volatile
  private var constructorRef: Constructor<SupplierStateTimestampsGson>? = null

  public override fun fromJson(reader: JsonReader): SupplierStateTimestampsGson {
    var result0: SupplierStateTimestampsGson?
    var mask0 = -1
    reader.beginObject()
    var acceptedBySupplierAt: Date? = null
    var completedBySupplierAt: Date? = null
    var preparedAt: Date? = null
    var supplierGaveOrderToCourierAt: Date? = null
    var rejectedBySupplierAt: Date? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // An unknown key is dropped together with its entire value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          acceptedBySupplierAt = this.dateAdapter.fromJson(reader)
          // A JSON null still clears the bit, so null is passed rather than the default; a
          // repeated key keeps its last value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          completedBySupplierAt = this.dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          preparedAt = this.dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          supplierGaveOrderToCourierAt = this.dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          rejectedBySupplierAt = this.dateAdapter.fromJson(reader)
          // Bit 4 is the highest one used; bits 5 to 31 stay set and no parameter corresponds to
          // them.
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Reflection with constructor default values
    val localConstructor: Constructor<SupplierStateTimestampsGson> =
        this.constructorRef ?: SupplierStateTimestampsGson::class.java.getDeclaredConstructor(Date::class.java,
        Date::class.java, Date::class.java, Date::class.java, Date::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached after the first lookup; the signature looked up is five Dates, the Int mask
            // and the marker, matching the five-parameter constructor.
            this.constructorRef = it
        }
    // Example: JSON with only prepared_at gives mask0 = -1 and ~4 = 0xfffffffb, so preparedAt
    // takes the parsed value and the other four fall back to their declared default of null.
    result0 = localConstructor.newInstance(
        /* acceptedBySupplierAt = */ acceptedBySupplierAt,
        /* completedBySupplierAt = */ completedBySupplierAt,
        /* preparedAt = */ preparedAt,
        /* supplierGaveOrderToCourierAt = */ supplierGaveOrderToCourierAt,
        /* rejectedBySupplierAt = */ rejectedBySupplierAt,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
    return result0
  }

  public override fun toJson(writer: JsonWriter, value: SupplierStateTimestampsGson?) {
    // Null properties still pass through the Date adapter, and the writer's serializeNulls setting
    // decides whether their keys are written.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("accepted_by_supplier_at")
    this.dateAdapter.toJson(writer, value.acceptedBySupplierAt)
    writer.name("completed_by_supplier_at")
    this.dateAdapter.toJson(writer, value.completedBySupplierAt)
    writer.name("prepared_at")
    this.dateAdapter.toJson(writer, value.preparedAt)
    writer.name("supplier_gave_order_to_courier_at")
    this.dateAdapter.toJson(writer, value.supplierGaveOrderToCourierAt)
    writer.name("rejected_by_supplier_at")
    this.dateAdapter.toJson(writer, value.rejectedBySupplierAt)
    writer.endObject()
  }
}
