/*
 * Reads and writes SupplierStatisticsGson as a JSON object with the single key
 * average_cooking_time. fromJson stores that key's value and clears bit 0 of mask0 when the key
 * appears. It then builds the object through its reflected, cached default-argument constructor,
 * and toJson writes the one key back.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [SupplierStatisticsGson] with Moshi.
 */
public class SupplierStatisticsGsonJsonAdapter(moshi: Moshi) : JsonAdapter<SupplierStatisticsGson>() {
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SupplierStatisticsGson").append(')')
    }


  private val options: JsonReader.Options = JsonReader.Options.of("average_cooking_time")

  /**
   * Uses the boxed Int type so a JSON null becomes null instead of an error.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "averageCookingTime")

  @Volatile
  private var constructorRef: Constructor<SupplierStatisticsGson>? = null

  public override fun fromJson(reader: JsonReader): SupplierStatisticsGson {
    var result0: SupplierStatisticsGson?
    var mask0 = -1
    reader.beginObject()
    var averageCookingTime: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          averageCookingTime = this.integerAdapter.fromJson(reader)
          // Only bit 0 matters. mask0 ends as -2 when the key was read, even with a null value,
          // and stays -1 when the key is absent, in which case the declared default null is used.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Reflection with constructor default values
    val localConstructor: Constructor<SupplierStatisticsGson> = this.constructorRef ?: SupplierStatisticsGson::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // Cached so that reflection runs only on the first read; the signature looked up is
            // (Integer, int, DefaultConstructorMarker).
            this.constructorRef = it
        }
    result0 = localConstructor.newInstance(
        /* averageCookingTime = */ averageCookingTime,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
    return result0
  }

  public override fun toJson(writer: JsonWriter, value: SupplierStatisticsGson?) {
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("average_cooking_time")
    this.integerAdapter.toJson(writer, value.averageCookingTime)
    writer.endObject()
  }
}
