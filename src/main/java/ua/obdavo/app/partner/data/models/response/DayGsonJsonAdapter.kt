/*
 * Converts DayGson to and from JSON with Moshi. fromJson reads the active and periods keys through
 * their own delegate adapters and ignores any other key. toJson writes both keys back in a fixed
 * order.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DayGsonJsonAdapter(moshi: Moshi) : JsonAdapter<DayGson>() {

  /**
   * selectName returns the index of the matched key in this list, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active", "periods")

  /**
   * The boxed Boolean type lets a JSON null come back as null instead of failing.
   */
  private val isActiveAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val periodsAdapter: JsonAdapter<List<PeriodGson>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PeriodGson::class.java), emptySet(), "periods")

  override fun toString(): String = "GeneratedJsonAdapter(DayGson)"

  override fun fromJson(reader: JsonReader): DayGson {
    var isActive: Boolean? = null
    var periods: List<PeriodGson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isActive = isActiveAdapter.fromJson(reader)
        1 -> periods = periodsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A missing or null key leaves its field null, so an empty object yields a DayGson with both
    // fields null.
    return DayGson(
        isActive = isActive,
        periods = periods
    )
  }

  override fun toJson(writer: JsonWriter, value: DayGson?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("active")
    isActiveAdapter.toJson(writer, value.isActive)

    writer.name("periods")
    periodsAdapter.toJson(writer, value.periods)

    writer.endObject()
  }
}
