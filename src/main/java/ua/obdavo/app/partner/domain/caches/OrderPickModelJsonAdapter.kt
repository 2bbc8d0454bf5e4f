/*
 * Converts OrderPickModel to and from a JSON object with four keys, through adapters that Moshi
 * resolves once in the constructor. The adapters for Long, Boolean and Set<Long> are kept as
 * fields and reused on every call. fromJson reads the keys in any order into nullable locals and
 * builds the model only after the object closes, so each field must be present and non-null.
 * toJson writes the four keys in a fixed order.
 */
package ua.obdavo.app.partner.domain.caches

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OrderPickModelJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPickModel>() {
    /**
     * The position of each name here is the index that selectName returns, so the branches in
     * fromJson depend on this order: orderId is 0 and selectedModifiersIds is 3.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "orderId", "itemId", "isProductSelected", "selectedModifiersIds"
    )
    /**
     * One Long adapter serves both orderId and itemId.
     */
    val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "orderId"
    )
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isProductSelected"
    )
    /**
     * Long::class.javaObjectType gives the boxed java.lang.Long, because a primitive long can't be
     * a type argument of a Java parameterized Set type.
     */
    val setOfLongAdapter: JsonAdapter<Set<Long>> = moshi.adapter<Set<Long>>(
        Types.newParameterizedType(Set::class.java, Long::class.javaObjectType),
        emptySet(),
        "selectedModifiersIds"
    )

    override fun toString(): String = "GeneratedJsonAdapter(OrderPickModel)"

    override fun fromJson(reader: JsonReader): OrderPickModel {
        reader.beginObject()
        var orderId: Long? = null
        var itemId: Long? = null
        var isProductSelected: Boolean? = null
        var selectedModifiersIds: Set<Long>? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key fails at once, instead of being reported later as a
                // missing property.
                0 -> orderId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "orderId",
                        "orderId",
                        reader
                    )
                1 -> itemId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "itemId",
                        "itemId",
                        reader
                    )
                2 -> isProductSelected = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isProductSelected",
                        "isProductSelected", reader
                    )
                3 -> selectedModifiersIds = setOfLongAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "selectedModifiersIds",
                        "selectedModifiersIds", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field that never appeared is still null here and throws through
        // Util.missingProperty, so a partial object never produces a model.
        return OrderPickModel(orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
            isProductSelected ?: throw Util.missingProperty("isProductSelected", "isProductSelected",
                reader
            ),
            selectedModifiersIds ?: throw Util.missingProperty("selectedModifiersIds",
                "selectedModifiersIds", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderPickModel?) {
        // Nullable values are rejected here; a caller that needs them has to wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        longAdapter.toJson(writer, value.orderId)
        writer.name("itemId")
        longAdapter.toJson(writer, value.itemId)
        writer.name("isProductSelected")
        booleanAdapter.toJson(writer, value.isProductSelected)
        writer.name("selectedModifiersIds")
        setOfLongAdapter.toJson(writer, value.selectedModifiersIds)
        writer.endObject()
    }
}
