/*
 * Reads and writes SupplierStatistics as a JSON object with a single averageCookingTime key,
 * ignoring any other keys on input. It tracks whether the key was present in a bitmask and builds
 * the object through the cached synthetic default-arguments constructor.
 */
package ua.obdavo.app.partner.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SupplierStatisticsJsonAdapter(moshi: Moshi) : JsonAdapter<SupplierStatistics>() {

    private val options: JsonReader.Options = JsonReader.Options.of("averageCookingTime")

    private val averageCookingTimeAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "averageCookingTime")

    @Volatile
    private var constructorCache: Constructor<SupplierStatistics>? = null

    override fun fromJson(reader: JsonReader): SupplierStatistics {
        reader.beginObject()
        // Bit 0 stands for averageCookingTime. {"averageCookingTime": 12} clears it, giving -1 and
        // 0xfffffffe = -2, so 12 is passed; {} leaves -1, so the constructor applies the default
        // null.
        @Suppress("NAME_SHADOWING") var index = -1
        var averageCookingTime: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    averageCookingTime = averageCookingTimeAdapter.fromJson(reader)
                    index =
                        index and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The constructor is looked up once and stored in the volatile cache. Integer.TYPE is the
        // primitive int mask parameter, and the marker type closes the list, matching the
        // synthetic constructor's signature.
        @Suppress("NAME_SHADOWING") val localConstructor: Constructor<SupplierStatistics> =
            this.constructorCache ?: SupplierStatistics::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply { this@SupplierStatisticsJsonAdapter.constructorCache = this }

        @Suppress("NAME_SHADOWING") val newInstance =
            localConstructor.newInstance(averageCookingTime, index, null)
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value: SupplierStatistics?) {
        // Null is rejected here; wrapping the adapter with nullSafe() is the way to emit JSON
        // null.
        val supplierStatistics =
            value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("averageCookingTime")
        averageCookingTimeAdapter.toJson(writer, supplierStatistics.averageCookingTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SupplierStatistics)"
    }
}
