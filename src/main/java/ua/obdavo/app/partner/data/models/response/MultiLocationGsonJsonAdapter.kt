/*
 * Converts MultiLocationGson to and from a JSON object with eleven snake_case keys. fromJson
 * decodes each known key through a delegate adapter from Moshi, skips unknown keys, and clears one
 * mask bit per defaulted property it sees. After the object ends, it calls the class's defaults
 * constructor, found by reflection on first use and cached in constructorRef. As a result, every
 * absent key other than id takes the default declared on MultiLocationGson. toJson writes all
 * eleven keys back in the same order as options.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import ua.obdavo.app.partner.data.models.SupplierStatisticsGson
import java.lang.reflect.Constructor

/**
 * [com.squareup.moshi.JsonAdapter] for
 * [ua.obdavo.app.partner.data.models.response.MultiLocationGson].
 */
@Suppress("unused", "ClassName", "REDUNDANT_PROJECTION", "DEPRECATION")
class MultiLocationGsonJsonAdapter(moshi: Moshi) : JsonAdapter<MultiLocationGson>() {
  public override fun toString(): String = "GeneratedJsonAdapter(MultiLocationGson)"

  /**
   * The index of each key is what selectName returns, so this order must stay in step with the
   * when branches and with the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "description", "address", "status", "schedule_state", "custom_ui",
      "fetch_items_immediately", "statistics", "cutlery_price", "today_schedule")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "customUI")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fetchItemsImmediately")

  /**
   * This adapter and dayAdapter are declared with nullable types, and the branches that use them
   * add no null check, so whatever they return, null included, is passed on.
   */
  private val statisticsAdapter: JsonAdapter<SupplierStatisticsGson?> =
      moshi.adapter(SupplierStatisticsGson::class.java, emptySet(), "statistics")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "cutleryPrice")

  private val dayAdapter: JsonAdapter<DayGson?> = moshi.adapter(DayGson::class.java, emptySet(),
      "todaySchedule")

  /**
   * Cached on the first fromJson call. It is volatile so later calls on any thread reuse it
   * instead of repeating the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MultiLocationGson>? = null

  public override fun fromJson(reader: JsonReader): MultiLocationGson {
    var id: Long? = null
    // title starts as null even though the property is non-null. When the key is absent, its mask
    // bit stays set and the constructor substitutes the default empty string, so the null
    // placeholder is never stored.
    var title: String? = null
    var description: String? = null
    var address: String? = null
    var status: String? = null
    var scheduleState: String? = null
    var customUI: Boolean? = false
    var fetchItemsImmediately: Boolean? = null
    var statistics: SupplierStatisticsGson? = null
    var cutleryPrice: Double? = null
    var todaySchedule: DayGson? = null
    // A set bit n tells the constructor to use the default of parameter n, and branches 1 to 10
    // clear bits 1 to 10. Example: {"id":5,"custom_ui":true} clears only bit 6, giving 0xffffffbf,
    // so customUI is true and all other optional fields take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 is returned for names not in options, and both the name and its whole value, even a
      // nested object, are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // id has no default and no mask bit. A JSON null throws here, and an absent key throws
          // after the loop.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null clears the bit just like a value does, which has the same effect as
          // the null default.
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          address = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          scheduleState = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          customUI = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customUI",
              "custom_ui", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          fetchItemsImmediately = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          statistics = statisticsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          cutleryPrice = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          todaySchedule = dayAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<MultiLocationGson> = this.constructorRef ?:
        MultiLocationGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
        SupplierStatisticsGson::class.java, Double::class.javaObjectType, DayGson::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title,
        description,
        address,
        status,
        scheduleState,
        customUI,
        fetchItemsImmediately,
        statistics,
        cutleryPrice,
        todaySchedule,
        mask0,
        null
    )
  }

  @Suppress("UNUSED_PARAMETER")
  public override fun toJson(writer: JsonWriter, value_: MultiLocationGson?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key, including the nullable ones. Whether nulls appear in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("schedule_state")
    nullableStringAdapter.toJson(writer, value_.scheduleState)
    writer.name("custom_ui")
    booleanAdapter.toJson(writer, value_.customUI)
    writer.name("fetch_items_immediately")
    nullableBooleanAdapter.toJson(writer, value_.fetchItemsImmediately)
    writer.name("statistics")
    statisticsAdapter.toJson(writer, value_.statistics)
    writer.name("cutlery_price")
    nullableDoubleAdapter.toJson(writer, value_.cutleryPrice)
    writer.name("today_schedule")
    dayAdapter.toJson(writer, value_.todaySchedule)
    writer.endObject()
  }
}
