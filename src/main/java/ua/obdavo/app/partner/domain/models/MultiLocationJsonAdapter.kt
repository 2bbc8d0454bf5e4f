/*
 * Converts MultiLocation to and from a JSON object with Moshi. fromJson walks the object's names
 * once and matches each one against options by index. It hands each value to a per-field adapter
 * and keeps the result in a local nullable variable. Only after endObject does it build the
 * MultiLocation, and it fails if id, title, customUI or todaySchedule never appeared. toJson
 * writes all eleven keys in one fixed order and passes each property, null or not, to its field
 * adapter.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultiLocationJsonAdapter(moshi: Moshi) : JsonAdapter<MultiLocation>() {
    /**
     * The positions in this list are the branch numbers in fromJson: "id" is 0 and "todaySchedule"
     * is 10. Reordering the names without renumbering the branches would send values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "address", "status",
        "scheduleState", "customUI", "fetchItemsImmediately", "statistics", "cutleryPrice",
        "todaySchedule")

    /**
     * Primitive class handles are used for id and customUI, which the model declares non-null.
     * Object handles (javaObjectType) serve the nullable Boolean and Double fields.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "id")
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    // shared by "description" and "address"
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "description")
    private val statusAdapter: JsonAdapter<SupplierStatus?> = moshi.adapter(SupplierStatus::class.java, emptySet(),
        "status")
    private val scheduleStateAdapter: JsonAdapter<ScheduleState?> = moshi.adapter(ScheduleState::class.java,
        emptySet(), "scheduleState")
    private val customUIAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "customUI")
    private val fetchItemsImmediatelyAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "fetchItemsImmediately")
    private val statisticsAdapter: JsonAdapter<SupplierStatistics?> = moshi.adapter(SupplierStatistics::class.java,
        emptySet(), "statistics")
    private val cutleryPriceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
        "cutleryPrice")
    private val todayScheduleAdapter: JsonAdapter<Day> = moshi.adapter(Day::class.java, emptySet(),
        "todaySchedule")

    override fun fromJson(reader: JsonReader): MultiLocation {
        reader.beginObject()
        var id: Long? = null
        var title: String? = null
        var description: String? = null
        var address: String? = null
        var status: SupplierStatus? = null
        var scheduleState: ScheduleState? = null
        var customUI: Boolean? = null
        var fetchItemsImmediately: Boolean? = null
        var statistics: SupplierStatistics? = null
        var cutleryPrice: Double? = null
        var todaySchedule: Day? = null
        // Keys may arrive in any order. If a key repeats, its later value overwrites the earlier
        // one, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 because the name is not in options. Both the name and
                    // its whole value, even a nested object or array, are skipped, so unknown keys
                    // do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An id that is present but null fails here with unexpectedNull. This is a
                    // different error from missingProperty, which is raised later when the key
                    // never appears.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                }
                // Optional fields take a JSON null as is and stay null when their key is absent.
                2 -> description = descriptionAdapter.fromJson(reader)
                3 -> address = descriptionAdapter.fromJson(reader)
                4 -> status = statusAdapter.fromJson(reader)
                5 -> scheduleState = scheduleStateAdapter.fromJson(reader)
                6 -> customUI = customUIAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customUI",
                    "customUI", reader)
                7 -> fetchItemsImmediately = fetchItemsImmediatelyAdapter.fromJson(reader)
                8 -> statistics = statisticsAdapter.fromJson(reader)
                9 -> cutleryPrice = cutleryPriceAdapter.fromJson(reader)
                10 -> todaySchedule = todayScheduleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todaySchedule",
                    "todaySchedule", reader)
            }
        }
        reader.endObject()
        // Required values are checked only here, after the whole object has been read. For
        // example, {"id":1,"title":"A","customUI":false} with no todaySchedule key gets past the
        // loop and then fails with missingProperty for todaySchedule.
        return MultiLocation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description,
            address = address,
            status = status,
            scheduleState = scheduleState,
            customUI = customUI ?: throw Util.missingProperty("customUI", "customUI", reader),
            fetchItemsImmediately = fetchItemsImmediately,
            statistics = statistics,
            cutleryPrice = cutleryPrice,
            todaySchedule = todaySchedule ?: throw Util.missingProperty("todaySchedule", "todaySchedule",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: MultiLocation?) {
        // A null MultiLocation is rejected rather than written. Callers who need nulls wrap this
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always emitted in the same order, whatever order they had in the JSON that was
        // read.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
        writer.name("address")
        descriptionAdapter.toJson(writer, value.address)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.name("scheduleState")
        scheduleStateAdapter.toJson(writer, value.scheduleState)
        writer.name("customUI")
        customUIAdapter.toJson(writer, value.customUI)
        writer.name("fetchItemsImmediately")
        fetchItemsImmediatelyAdapter.toJson(writer, value.fetchItemsImmediately)
        writer.name("statistics")
        statisticsAdapter.toJson(writer, value.statistics)
        writer.name("cutleryPrice")
        cutleryPriceAdapter.toJson(writer, value.cutleryPrice)
        writer.name("todaySchedule")
        todayScheduleAdapter.toJson(writer, value.todaySchedule)
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is turned into a string.
     */
    override fun toString(): String = "GeneratedJsonAdapter(MultiLocation)"
}
