/*
 * Reads and writes ScheduleGson as a JSON object keyed by lowercase weekday names, and passes each
 * day's value to one DayGson adapter obtained from Moshi. fromJson fills seven locals and a
 * bitmask of which weekday keys were present. It then calls ScheduleGson's defaults constructor by
 * reflection, so missing days take their declared default of null. The constructor is found once
 * and kept in a volatile field, and toJson always writes all seven keys, starting with Monday.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScheduleGsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleGson>() {

    /**
     * A name's position in this list equals the mask bit cleared for it and its constructor
     * parameter position, so reordering the names without changing the masks breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("monday", "tuesday",
        "wednesday", "thursday", "friday", "saturday", "sunday")

    /**
     * The "monday" argument only names the property in Moshi's error messages; the same adapter
     * serves all seven days.
     */
    private val dayGsonAdapter: JsonAdapter<DayGson> = moshi.adapter(
        DayGson::class.java,
        emptySet(), "monday")

    /**
     * Volatile, so a constructor found on one thread is seen by others; a race at worst repeats
     * the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ScheduleGson>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ScheduleGson")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ScheduleGson {
        var monday: DayGson? = null
        var tuesday: DayGson? = null
        var wednesday: DayGson? = null
        var thursday: DayGson? = null
        var friday: DayGson? = null
        var saturday: DayGson? = null
        var sunday: DayGson? = null
        // -1 has all 32 bits set, meaning every parameter uses its default until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "monday": null still clears bit 0 and passes null, which gives
                    // the same result as the default here.
                    monday = dayGsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tuesday = dayGsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    wednesday = dayGsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    thursday = dayGsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    friday = dayGsonAdapter.fromJson(reader)
                    // Example: for {"friday":{...}} only this branch runs, giving -1 and
                    // 0xffffffef = 0xffffffef; bits 0 to 3, 5 and 6 stay set, so the other six
                    // days come out null.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    saturday = dayGsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    sunday = dayGsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for every bit still set in the mask
        val localConstructor: Constructor<ScheduleGson> = this.constructorRef
            ?: ScheduleGson::class.java.getDeclaredConstructor(
                DayGson::class.java,
                DayGson::class.java,
                DayGson::class.java,
                DayGson::class.java,
                DayGson::class.java,
                DayGson::class.java,
                DayGson::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The two trailing arguments are the mask and a null for the marker parameter that only
        // makes the defaults constructor's signature distinct.
        return localConstructor.newInstance(
            monday,
            tuesday,
            wednesday,
            thursday,
            friday,
            saturday,
            sunday,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduleGson?) {
        // Top-level null is refused; nullSafe() wraps this adapter when null must be written.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("monday")
        dayGsonAdapter.toJson(writer, value.monday)
        writer.name("tuesday")
        dayGsonAdapter.toJson(writer, value.tuesday)
        writer.name("wednesday")
        dayGsonAdapter.toJson(writer, value.wednesday)
        writer.name("thursday")
        dayGsonAdapter.toJson(writer, value.thursday)
        writer.name("friday")
        dayGsonAdapter.toJson(writer, value.friday)
        writer.name("saturday")
        dayGsonAdapter.toJson(writer, value.saturday)
        writer.name("sunday")
        dayGsonAdapter.toJson(writer, value.sunday)
        writer.endObject()
    }
}
