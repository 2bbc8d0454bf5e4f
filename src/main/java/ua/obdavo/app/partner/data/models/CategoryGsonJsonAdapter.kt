/*
 * Moshi adapter for CategoryGson that decodes one JSON object per call and ignores unknown keys.
 * id is required and has no default, so it is checked on its own after the loop. Every other
 * property clears its own bit in mask0 when read, and the cached synthetic constructor uses the
 * mask to apply the declared defaults for keys that never appeared. The non-null properties reject
 * JSON null, while items and position accept it. toJson writes all seven keys in declaration
 * order.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CategoryGsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryGson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "status",
            "available_items_count", "published_items_count", "items", "position")

    /**
     * Primitive long adapter, so a JSON null for id ends in the unexpectedNull throw below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Shared by both item counts, and both of them reject JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "availableItemsCount")

    /**
     * Uses a nullable list type because items may be null or missing; the ItemGson element adapter
     * comes from the Moshi instance.
     */
    private val itemListAdapter: JsonAdapter<List<ItemGson>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ItemGson::class.java),
                emptySet(), "items")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "position")

    /**
     * Volatile cache for the reflective constructor; concurrent first calls may each look it up,
     * and all of them find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryGson>? = null

    public override fun fromJson(reader: JsonReader): CategoryGson {
        var id: Long? = null
        var title: String? = null
        var status: String? = null
        // These zero starting values are ignored when the key is absent, because the mask bit
        // stays set and the constructor applies the default instead.
        var availableItemsCount: Int? = 0
        var publishedItemsCount: Int? = 0
        var items: List<ItemGson>? = null
        var position: Int? = null
        // Bit 0 belongs to id and is never cleared; bits 1 to 6 belong to title through position.
        // JSON holding only id and title ends with mask0 = 0xfffffffd (-3).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit is cleared for id because it has no default; a missing id is caught
                // when the constructor arguments are built.
                0 -> id = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("title", "title", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    availableItemsCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("availableItemsCount", "available_items_count",
                                    reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    publishedItemsCount = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("publishedItemsCount", "published_items_count",
                                    reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // JSON null is accepted and stored as null, and toCategory later turns it into
                    // an empty list.
                    items = itemListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CategoryGson>? = constructorRef
        return if (localConstructor == null) {
            // The order is id, title, status, the two counts, items, position, then the int mask
            // and the marker. It must match the synthetic defaults constructor, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val constructor = CategoryGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, List::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
            constructor
        } else {
            localConstructor
        }.newInstance(id ?: throw Util.missingProperty("id", "id", reader), title, status,
                availableItemsCount, publishedItemsCount, items, position, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value: CategoryGson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("available_items_count")
        intAdapter.toJson(writer, value.availableItemsCount)
        writer.name("published_items_count")
        intAdapter.toJson(writer, value.publishedItemsCount)
        writer.name("items")
        itemListAdapter.toJson(writer, value.items)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CategoryGson").append(')')
    }
}
