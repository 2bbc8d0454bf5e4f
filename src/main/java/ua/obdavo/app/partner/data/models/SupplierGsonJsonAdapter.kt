/*
 * Reads and writes SupplierGson as a JSON object whose snake_case keys are listed in options, and
 * hands each value to a per-type Moshi adapter fetched once at construction. fromJson stores each
 * recognised value in a local and clears one bit of mask0 per key seen. It then calls
 * SupplierGson's synthetic default-argument constructor by reflection, so properties whose key
 * never appeared get their declared defaults. toJson writes all eighteen keys in a fixed order.
 * The reflective constructor is looked up on the first read and cached in constructorRef.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date
import ua.obdavo.app.partner.data.models.response.ScheduleGson

/**
 * A `JsonAdapter` for [SupplierGson] with Moshi.
 */
public class SupplierGsonJsonAdapter(moshi: Moshi) : JsonAdapter<SupplierGson>() {
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SupplierGson").append(')')
    }


  /**
   * The position of each key here is the index selectName returns, so "id" at 0 through "type" at
   * 17 must stay aligned with the when branches in fromJson; inserting a key shifts every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "custom_ui", "title",
      "description", "status", "country", "latitude", "longitude", "address", "closed_until",
      "statistics", "schedule", "manager_id", "fetch_items_immediately", "cutlery_price", "roles",
      "schedule_state", "type")

  /**
   * Shared by the id and manager_id properties.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * Typed as non-null Boolean, so fromJson treats a JSON null for custom_ui as an error instead of
   * storing it.
   */
  private val customUiAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "customUI")

  /**
   * One adapter serves every String property: title, description, status, address, schedule_state
   * and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val countryAdapter: JsonAdapter<CountryGson?> = moshi.adapter(CountryGson::class.java, emptySet(),
      "country")

  /**
   * Shared by latitude, longitude and cutlery_price.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "closedUntil")

  private val statisticsAdapter: JsonAdapter<SupplierStatisticsGson?> =
      moshi.adapter(SupplierStatisticsGson::class.java, emptySet(), "statistics")

  private val scheduleAdapter: JsonAdapter<ScheduleGson?> =
      moshi.adapter(ScheduleGson::class.java, emptySet(), "schedule")

  private val fetchItemsImmediatelyAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fetchItemsImmediately")

  /**
   * Built from a parameterized List<RoleGson> type so Moshi knows the element type at runtime
   * despite erasure.
   */
  private val rolesAdapter: JsonAdapter<List<RoleGson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoleGson::class.java), emptySet(), "roles")

  /**
   * Volatile so a constructor cached by one thread is visible to the others; while it is null,
   * fromJson performs the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SupplierGson>? = null

  /**
   * mask0 starts at -1 with all 32 bits set, and a set bit i tells the synthetic constructor to
   * use the default for parameter i; only keys that are actually read clear their bit.
   */
  public override fun fromJson(reader: JsonReader): SupplierGson {
    var result0: SupplierGson?
    var mask0 = -1
    reader.beginObject()
    // This false reaches the constructor only when custom_ui is missing, and then bit 1 stays set,
    // so the constructor's own default replaces it.
    var customUI: Boolean? = false
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var status: String? = null
    var country: CountryGson? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var address: String? = null
    var closedUntil: Date? = null
    var statistics: SupplierStatisticsGson? = null
    var schedule: ScheduleGson? = null
    var managerId: Long? = null
    var fetchItemsImmediately: Boolean? = null
    var cutleryPrice: Double? = null
    var roles: List<RoleGson>? = null
    var scheduleState: String? = null
    var type: String? = null
    // A repeated key is read again and its later value overwrites the earlier one; a JSON null
    // still clears the bit, so null is passed rather than the default.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // The unknown key's name must be consumed before its value, and skipValue discards the
          // whole value even when it is a nested object or array.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = this.idAdapter.fromJson(reader)
          // 0xfffffffe is every bit except bit 0; each later branch clears the next bit up, which
          // matches the parameter's position in the constructor.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // Util.unexpectedNull builds a JsonDataException naming both the property and the JSON
          // key, so a null custom_ui fails the whole read.
          customUI = this.customUiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customUI", "custom_ui",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          description = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          status = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          country = this.countryAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          latitude = this.doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          longitude = this.doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          address = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          closedUntil = this.dateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          statistics = this.statisticsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          schedule = this.scheduleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          managerId = this.idAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          fetchItemsImmediately = this.fetchItemsImmediatelyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          cutleryPrice = this.doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          roles = this.rolesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          scheduleState = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          type = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
      }
    }
    // Consumes the closing brace so the reader ends up after this object when it is nested in a
    // larger document.
    reader.endObject()
    // Reflection with constructor default values
    val localConstructor: Constructor<SupplierGson> = this.constructorRef ?: SupplierGson::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        CountryGson::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        String::class.java, Date::class.java, SupplierStatisticsGson::class.java, ScheduleGson::class.java, Long::class.javaObjectType,
        Boolean::class.javaObjectType, Double::class.javaObjectType, List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The lookup's types must follow SupplierGson's parameter order exactly: 18 property
            // types, then the Int mask, then the marker class. customUI uses primitive boolean
            // because that property is non-null. Two threads may both look it up, and each stores
            // an equivalent constructor.
            this.constructorRef = it
        }
    // Example: if the JSON holds only "id" and "title", mask0 = -1 and ~1 and ~4 = 0xfffffffa, so
    // id and title are taken as passed and the other sixteen keep their bits set. Bits 18 to 31
    // are never cleared. Exceptions thrown inside the constructor arrive wrapped in
    // InvocationTargetException.
    result0 = localConstructor.newInstance(
        /* id = */ id,
        /* customUI = */ customUI,
        /* title = */ title,
        /* description = */ description,
        /* status = */ status,
        /* country = */ country,
        /* latitude = */ latitude,
        /* longitude = */ longitude,
        /* address = */ address,
        /* closedUntil = */ closedUntil,
        /* statistics = */ statistics,
        /* schedule = */ schedule,
        /* managerId = */ managerId,
        /* fetchItemsImmediately = */ fetchItemsImmediately,
        /* cutleryPrice = */ cutleryPrice,
        /* roles = */ roles,
        /* scheduleState = */ scheduleState,
        /* type = */ type,
        /* mask0 = */ mask0,
        /* DefaultConstructorMarker = */ null
    )
    return result0
  }

  /**
   * Output order follows the options list and does not depend on which keys were present when the
   * value was read.
   */
  public override fun toJson(writer: JsonWriter, value: SupplierGson?) {
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Each name must be written immediately before its value; null properties still go to their
    // adapters, and the writer's serializeNulls setting decides whether their keys appear.
    writer.name("id")
    this.idAdapter.toJson(writer, value.id)
    writer.name("custom_ui")
    this.customUiAdapter.toJson(writer, value.customUI)
    writer.name("title")
    this.stringAdapter.toJson(writer, value.title)
    writer.name("description")
    this.stringAdapter.toJson(writer, value.description)
    writer.name("status")
    this.stringAdapter.toJson(writer, value.status)
    writer.name("country")
    this.countryAdapter.toJson(writer, value.country)
    writer.name("latitude")
    this.doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    this.doubleAdapter.toJson(writer, value.longitude)
    writer.name("address")
    this.stringAdapter.toJson(writer, value.address)
    writer.name("closed_until")
    this.dateAdapter.toJson(writer, value.closedUntil)
    writer.name("statistics")
    this.statisticsAdapter.toJson(writer, value.statistics)
    writer.name("schedule")
    this.scheduleAdapter.toJson(writer, value.schedule)
    writer.name("manager_id")
    this.idAdapter.toJson(writer, value.managerId)
    writer.name("fetch_items_immediately")
    this.fetchItemsImmediatelyAdapter.toJson(writer, value.fetchItemsImmediately)
    writer.name("cutlery_price")
    this.doubleAdapter.toJson(writer, value.cutleryPrice)
    writer.name("roles")
    this.rolesAdapter.toJson(writer, value.roles)
    writer.name("schedule_state")
    this.stringAdapter.toJson(writer, value.scheduleState)
    writer.name("type")
    this.stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
