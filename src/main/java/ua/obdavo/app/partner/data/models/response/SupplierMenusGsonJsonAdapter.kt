/*
 * Maps SupplierMenusGson to and from JSON, reading "id" as a Long and the four item and modifier
 * counts through one shared Int adapter. fromJson skips unknown keys, throws on a JSON null for
 * any of the five fields and fails when "id" is absent. It records in a bitmask which counts were
 * present, so the defaults constructor applies 0 to the rest; that constructor is found by
 * reflection once and cached. toJson writes all five keys in declared order.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SupplierMenusGsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupplierMenusGson>() {

    /**
     * Option index 0 is the id; indices 1 to 4 match constructor parameters 1 to 4 and the mask
     * bit cleared for each.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "available_items_count",
            "unavailable_items_count",
            "available_modifiers_count",
            "unavailable_modifiers_count"
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "supplierId"
    )

    /**
     * One Int adapter is shared by all four counts; the property name passed is used only in
     * Moshi's error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "availableItemsCount"
    )

    @Volatile
    private var constructorRef: Constructor<SupplierMenusGson>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("SupplierMenusGson")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SupplierMenusGson {
        // These seed values are passed for absent counts, but because those mask bits stay set the
        // constructor replaces them with its own defaults.
        val intDefault2: Int = 0
        val intDefault4: Int = 0
        val intDefault6: Int = 0
        val intDefault8: Int = 0
        var supplierId: Long? = null
        var availableItemsCount: Int = intDefault2
        var unavailableItemsCount: Int = intDefault4
        var availableModifiersCount: Int = intDefault6
        var unavailableModifiersCount: Int = intDefault8
        // Bit 0 belongs to supplierId, which has no default, so it is never cleared and the
        // constructor ignores it.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for the id throws at once, naming both the Kotlin property and
                    // the JSON key; the four counts below are treated the same way.
                    supplierId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "supplierId", "id", reader
                    )
                }
                1 -> {
                    availableItemsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "availableItemsCount", "available_items_count", reader
                    )
                    // Example: {"id":7,"available_items_count":3} clears only bit 1, leaving mask
                    // 0xfffffffd; bits 2 to 4 stay set, so the other three counts become 0.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    unavailableItemsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unavailableItemsCount", "unavailable_items_count", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    availableModifiersCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "availableModifiersCount", "available_modifiers_count", reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    unavailableModifiersCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "unavailableModifiersCount", "unavailable_modifiers_count", reader
                    )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor applies default values for every bit still set in the mask
        val localConstructor: Constructor<SupplierMenusGson> = this.constructorRef
            ?: SupplierMenusGson::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // supplierId still being null here means the key never appeared, which throws instead of
        // building an object.
        return localConstructor.newInstance(
            supplierId ?: throw Util.missingProperty("supplierId", "id", reader),
            availableItemsCount,
            unavailableItemsCount,
            availableModifiersCount,
            unavailableModifiersCount,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: SupplierMenusGson?) {
        // Null input is refused; callers that must write null use nullSafe() on this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.supplierId)
        writer.name("available_items_count")
        intAdapter.toJson(writer, value.availableItemsCount)
        writer.name("unavailable_items_count")
        intAdapter.toJson(writer, value.unavailableItemsCount)
        writer.name("available_modifiers_count")
        intAdapter.toJson(writer, value.availableModifiersCount)
        writer.name("unavailable_modifiers_count")
        intAdapter.toJson(writer, value.unavailableModifiersCount)
        writer.endObject()
    }
}
