/*
 * Converts order item JSON objects to OrderItemGson and back with Moshi, passing each field to an
 * adapter for its type that is built once in the constructor. Reading walks the object's keys
 * through a fixed option table and keeps the values in locals. A bit mask tracks which defaulted
 * fields were read, and the instance is then built through the Kotlin defaults constructor, which
 * is found once by reflection and cached. Writing emits all eleven keys in a fixed order using the
 * same adapters.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ua.obdavo.app.partner.data.models.response.NetworkPromotionResponse
import ua.obdavo.app.partner.utils.glide.MultipleScaleImage
import java.lang.reflect.Constructor

class OrderItemGsonJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItemGson>() {
    /**
     * The key order here fixes the indices that selectName returns, so the numbering of the when
     * branches in fromJson must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "order_id", "variation", "amount", "price", "currency_code", "ordered_item_options", "ordered_modifiers", "promotion", "category", "item_images")

    /**
     * Shared by both id and order_id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val variationAdapter: JsonAdapter<VariationGson> = moshi.adapter(VariationGson::class.java, emptySet(), "variation")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "amount")

    /**
     * Built for the boxed Double rather than the primitive, so a JSON null price comes back as
     * null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "price")

    /**
     * Used for the currency_code key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "currency")

    private val orderedItemOptionsAdapter: JsonAdapter<List<OrderItemOptionGson>> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderItemOptionGson::class.java), emptySet(), "orderedItemOptions")

    private val orderedModifiersAdapter: JsonAdapter<List<OrderModifierGson>> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderModifierGson::class.java), emptySet(), "orderedModifiers")

    private val promotionAdapter: JsonAdapter<NetworkPromotionResponse?> = moshi.adapter(NetworkPromotionResponse::class.java, emptySet(), "promotion")

    private val categoryAdapter: JsonAdapter<CategoryGson> = moshi.adapter(CategoryGson::class.java, emptySet(), "category")

    private val imagesAdapter: JsonAdapter<MultipleScaleImage?> = moshi.adapter(MultipleScaleImage::class.java, emptySet(), "images")

    /**
     * Filled on the first fromJson call and reused after that. It is volatile so a constructor
     * stored by one thread is seen by the others.
     */
    @Volatile
    private var cachedConstructor: Constructor<OrderItemGson>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderItemGson").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderItemGson {
        // Set bits select the constructor's default values; a bit is cleared once its field is read
        var mask = -1
        var id: Long? = null
        var orderId: Long? = 0L
        var variation: VariationGson? = null
        var amount: Int? = 0
        var price: Double? = null
        var currency: String? = null
        var orderedItemOptions: List<OrderItemOptionGson>? = null
        var orderedModifiers: List<OrderModifierGson>? = null
        var promotion: NetworkPromotionResponse? = null
        var category: CategoryGson? = null
        var images: MultipleScaleImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id, variation, ordered_item_options and ordered_modifiers have no default here.
                // An explicit JSON null fails at once, while an absent key fails only when the
                // instance is built.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    orderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "order_id", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> variation = variationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variation", "variation", reader)
                3 -> {
                    amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    // Nullable fields such as price still clear their bit when read, so an
                    // explicit JSON null is passed on rather than replaced by the constructor
                    // default.
                    price = doubleAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    currency = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> orderedItemOptions = orderedItemOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderedItemOptions", "ordered_item_options", reader)
                7 -> orderedModifiers = orderedModifiersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderedModifiers", "ordered_modifiers", reader)
                8 -> {
                    promotion = promotionAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    category = categoryAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> images = imagesAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The parameter list matches the defaults constructor Kotlin generates: the eleven
        // properties, then the mask int, then a marker parameter that is passed as null.
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<OrderItemGson> = cachedConstructor ?: OrderItemGson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, VariationGson::class.java, Int::class.javaPrimitiveType, Double::class.javaObjectType, String::class.java, List::class.java, List::class.java, NetworkPromotionResponse::class.java, CategoryGson::class.java, MultipleScaleImage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // Example: if order_id and amount are read but price, currency_code, promotion and
        // category are absent, mask is -1 with bits 1 and 3 cleared, which is -11. The constructor
        // then applies its defaults for the positions whose bits are still set.
        val `instance` = localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            orderId,
            variation ?: throw Util.missingProperty("variation", "variation", reader),
            amount,
            price,
            currency,
            orderedItemOptions ?: throw Util.missingProperty("orderedItemOptions", "ordered_item_options", reader),
            orderedModifiers ?: throw Util.missingProperty("orderedModifiers", "ordered_modifiers", reader),
            promotion,
            category,
            images,
            mask,
            null
        )
        return instance
    }

    /**
     * Writes the keys in the same order as the options table and passes nullable values straight
     * to their adapters. A null item is rejected unless the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, item: OrderItemGson?) {
        if (item == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, item.id)
        writer.name("order_id")
        longAdapter.toJson(writer, item.orderId)
        writer.name("variation")
        variationAdapter.toJson(writer, item.variation)
        writer.name("amount")
        intAdapter.toJson(writer, item.amount)
        writer.name("price")
        doubleAdapter.toJson(writer, item.price)
        writer.name("currency_code")
        stringAdapter.toJson(writer, item.currency)
        writer.name("ordered_item_options")
        orderedItemOptionsAdapter.toJson(writer, item.orderedItemOptions)
        writer.name("ordered_modifiers")
        orderedModifiersAdapter.toJson(writer, item.orderedModifiers)
        writer.name("promotion")
        promotionAdapter.toJson(writer, item.promotion)
        writer.name("category")
        categoryAdapter.toJson(writer, item.category)
        writer.name("item_images")
        imagesAdapter.toJson(writer, item.images)
        writer.endObject()
    }
}
