/*
 * Converts a Schedule to and from a JSON object with seven day keys, monday through sunday, each
 * read and written by one shared Day adapter. Reading stores each day in a local slot as its key
 * appears, in any order, and skips unknown keys. It builds the Schedule only after the object
 * closes, so a null day fails at once and a missing day fails at the end. Writing always emits all
 * seven keys in fixed Monday-to-Sunday order. Nothing is kept between calls except the two lookups
 * built at construction.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleJsonAdapter(moshi: Moshi) : JsonAdapter<Schedule>() {

    /**
     * Order matters here: selectName returns a key's index in this list, so 0 is monday and 6 is
     * sunday, which must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")

    /**
     * One adapter serves all seven days, since each is a Day with no qualifier annotations.
     */
    private val dayAdapter: JsonAdapter<Day> = moshi.adapter(Day::class.java, emptySet(), "monday")
    override fun fromJson(reader: JsonReader): Schedule {
        var monday: Day? = null
        var tuesday: Day? = null
        var wednesday: Day? = null
        var thursday: Day? = null
        var friday: Day? = null
        var saturday: Day? = null
        var sunday: Day? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one; for example, two monday
            // entries keep the second.
            when (reader.selectName(options)) {
                0 -> {
                    monday = dayAdapter.fromJson(reader)
                    // An explicit JSON null for a day is rejected here rather than treated as an
                    // absent key.
                    if (monday == null) {
                        throw Util.unexpectedNull("monday", "monday", reader)
                    }
                }
                1 -> {
                    tuesday = dayAdapter.fromJson(reader)
                    if (tuesday == null) {
                        throw Util.unexpectedNull("tuesday", "tuesday", reader)
                    }
                }
                2 -> {
                    wednesday = dayAdapter.fromJson(reader)
                    if (wednesday == null) {
                        throw Util.unexpectedNull("wednesday", "wednesday", reader)
                    }
                }
                3 -> {
                    thursday = dayAdapter.fromJson(reader)
                    if (thursday == null) {
                        throw Util.unexpectedNull("thursday", "thursday", reader)
                    }
                }
                4 -> {
                    friday = dayAdapter.fromJson(reader)
                    if (friday == null) {
                        throw Util.unexpectedNull("friday", "friday", reader)
                    }
                }
                5 -> {
                    saturday = dayAdapter.fromJson(reader)
                    if (saturday == null) {
                        throw Util.unexpectedNull("saturday", "saturday", reader)
                    }
                }
                6 -> {
                    sunday = dayAdapter.fromJson(reader)
                    if (sunday == null) {
                        throw Util.unexpectedNull("sunday", "sunday", reader)
                    }
                }
                -1 -> {
                    // Unknown property: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after the whole object is read: {"monday":{...},"holiday":1}
        // skips holiday, then fails on tuesday as the first missing day.
        return Schedule(
            monday = monday ?: throw Util.missingProperty("monday", "monday", reader),
            tuesday = tuesday ?: throw Util.missingProperty("tuesday", "tuesday", reader),
            wednesday = wednesday ?: throw Util.missingProperty("wednesday", "wednesday", reader),
            thursday = thursday ?: throw Util.missingProperty("thursday", "thursday", reader),
            friday = friday ?: throw Util.missingProperty("friday", "friday", reader),
            saturday = saturday ?: throw Util.missingProperty("saturday", "saturday", reader),
            sunday = sunday ?: throw Util.missingProperty("sunday", "sunday", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Schedule?) {
        // Null is refused, so callers holding a nullable Schedule must use the nullSafe wrapper.
        val value = value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("monday")
        dayAdapter.toJson(writer, value.monday)
        writer.name("tuesday")
        dayAdapter.toJson(writer, value.tuesday)
        writer.name("wednesday")
        dayAdapter.toJson(writer, value.wednesday)
        writer.name("thursday")
        dayAdapter.toJson(writer, value.thursday)
        writer.name("friday")
        dayAdapter.toJson(writer, value.friday)
        writer.name("saturday")
        dayAdapter.toJson(writer, value.saturday)
        writer.name("sunday")
        dayAdapter.toJson(writer, value.sunday)
        writer.endObject()
    }


    override fun toString(): String = "GeneratedJsonAdapter(Schedule)"
}
