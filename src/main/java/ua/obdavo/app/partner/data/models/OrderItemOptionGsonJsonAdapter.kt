/*
 * Converts order item option JSON objects to OrderItemOptionGson and back with Moshi. fromJson
 * accepts keys in any order through an option table and keeps the values in locals. A bit mask
 * records which of the three defaulted numeric fields were present, and the Kotlin defaults
 * constructor, found once by reflection and cached, builds the result. toJson writes the five keys
 * in a fixed order.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderItemOptionGsonJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItemOptionGson>() {
    /**
     * These indices must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "item_option_id", "ordered_item", "amount", "item_option")

    /**
     * Shared by id, item_option_id and ordered_item.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "amount")

    private val itemOptionAdapter: JsonAdapter<ItemOptionGson> = moshi.adapter(ItemOptionGson::class.java, emptySet(), "itemOption")

    /**
     * Set on first use and reused after that. It is volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<OrderItemOptionGson>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("OrderItemOptionGson").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderItemOptionGson {
        // Set bits select the constructor's default values; a bit is cleared once its field is read
        var mask = -1
        var id: Long? = null
        var itemOptionId: Long? = 0L
        var orderedItem: Long? = 0L
        var amount: Int? = 0
        var itemOption: ItemOptionGson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id and item_option have no default. A JSON null fails here, and an absent key
                // fails when the instance is built.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> {
                    itemOptionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemOptionId", "item_option_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    orderedItem = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderedItem", "ordered_item", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> itemOption = itemOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemOption", "item_option", reader)
            }
        }
        reader.endObject()
        // The parameters mirror the defaults constructor: the five properties, the mask, then a
        // marker that is passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrderItemOptionGson> = cachedConstructor
            ?: OrderItemOptionGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, ItemOptionGson::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Example: with only id, amount and item_option in the JSON, mask is -1 with bit 3
        // cleared, which is -9. itemOptionId and orderedItem therefore take their defaults, while
        // amount uses the value that was read.
        val `instance` = localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            itemOptionId,
            orderedItem,
            amount,
            itemOption ?: throw Util.missingProperty("itemOption", "item_option", reader),
            mask,
            null
        )
        return instance
    }

    /**
     * A null item throws, so callers must use nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, item: OrderItemOptionGson?) {
        if (item == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, item.id)
        writer.name("item_option_id")
        longAdapter.toJson(writer, item.itemOptionId)
        writer.name("ordered_item")
        longAdapter.toJson(writer, item.orderedItem)
        writer.name("amount")
        intAdapter.toJson(writer, item.amount)
        writer.name("item_option")
        itemOptionAdapter.toJson(writer, item.itemOption)
        writer.endObject()
    }
}
