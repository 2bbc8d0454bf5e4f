/*
 * Converts a Period to and from a JSON object with the keys "from" and "to", and passes each time
 * value to the LocalTime adapter that the given Moshi provides. Reading walks the object's names
 * and skips unknown keys. It fails on a null time or a missing key. Writing always emits both
 * keys, from first and then to.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalTime

class PeriodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Period>() {
  /**
   * selectName returns the index in this list, 0 for "from" and 1 for "to", or -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  private val timeAdapter: JsonAdapter<LocalTime> = moshi.adapter(LocalTime::class.java,
      emptySet(), "fromTime")

  override fun fromJson(reader: JsonReader): Period {
    var fromTime: LocalTime? = null
    var toTime: LocalTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          fromTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fromTime", "from",
              reader)
        }
        1 -> {
          toTime = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("toTime", "to", reader)
        }
        -1 -> {
          // Both the name and its value must be skipped so that the reader stays at the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, so the last "from" or "to" in the object wins.
    return Period(
        fromTime = fromTime ?: throw Util.missingProperty("fromTime", "from", reader),
        toTime = toTime ?: throw Util.missingProperty("toTime", "to", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Period?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    timeAdapter.toJson(writer, value.fromTime)
    writer.name("to")
    timeAdapter.toJson(writer, value.toTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Period)"
}
