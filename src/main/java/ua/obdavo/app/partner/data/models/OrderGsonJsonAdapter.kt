/*
 * Converts between JSON objects and OrderGson for Moshi, and maps snake_case keys to the Kotlin
 * properties. fromJson reads the object in one pass. For each key it finds the index in options,
 * reads the value with the adapter for that property's type, and clears that index's bit in one of
 * two Int masks. After the object ends, it builds OrderGson through a reflected constructor that
 * also takes the masks, so each property whose key never appeared gets its declared default.
 * toJson writes the same keys in the same order, so fromJson can read its output back. The
 * constructor lookup runs once and is cached in constructorRef.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

class OrderGsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderGson>() {
    /**
     * The position of each key here is the index that selectName returns, and indexes 0–31 match
     * bit positions in mask0 while index 32 matches bit 0 of mask1. A new key must therefore be
     * appended, with a matching when branch, a mask bit and a constructor parameter in the same
     * position; for example "currency_code" is index 5 and clears 0x20 via 0xffffffdf.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "ui_id",
        "courier",
        "user",
        "supplier",
        "currency_code",
        "price",
        "delivery_price",
        "discount",
        "paid_by_bonuses",
        "cutlery_price",
        "cutlery_amount",
        "user_state",
        "supplier_state",
        "courier_state",
        "created_at",
        "updated_at",
        "preparation_time",
        "delivery_scheduled_at",
        "supplier_state_timestamps",
        "ordered_items",
        "note",
        "payment_type",
        "rejection_reason",
        "rejection_comment",
        "delivery_payer",
        "supplier_estimated_courier_arrival",
        "prepare_until",
        "initial_items_price",
        "pick_up_order_until",
        "start_preparing_at",
        "delayed",
        "price_update_policy")

    /**
     * The id is a non-null Long, and fromJson rejects a JSON null for it; the "id" argument is the
     * property name Moshi uses in error messages.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "id")

    /**
     * Serves every nullable String property, not only uiId: currency, the three states, note,
     * payment type, rejection fields, delivery payer and price update policy.
     */
    private val uiIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "uiId")

    private val courierAdapter: JsonAdapter<CourierGson?> = moshi.adapter(CourierGson::class.java,
        emptySet(), "courier")

    private val userAdapter: JsonAdapter<UserGson?> = moshi.adapter(UserGson::class.java, emptySet(),
        "user")

    private val supplierAdapter: JsonAdapter<SupplierGson?> =
        moshi.adapter(SupplierGson::class.java, emptySet(), "supplier")

    /**
     * javaObjectType asks for boxed Double, so the adapter accepts and yields null; it is shared
     * by price, deliveryPrice, discount, paidByBonus, cutleryPrice and initialItemsPrice.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "price")

    /**
     * Shared by cutleryAmount and preparationTime; boxed Int so a JSON null becomes a null
     * property.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cutleryAmount")

    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi instance passed in must
     * already have one registered. Otherwise this lookup fails when the adapter is built. It is
     * shared by all nine Date properties.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "createdAt")

    private val supplierStateTimestampsAdapter: JsonAdapter<SupplierStateTimestampsGson?> =
        moshi.adapter(SupplierStateTimestampsGson::class.java, emptySet(),
            "supplierStateTimestamps")

    /**
     * The element type is built with Types.newParameterizedType so each array element is read as
     * OrderItemGson rather than an untyped map.
     */
    private val orderedItemsAdapter: JsonAdapter<List<OrderItemGson>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, OrderItemGson::class.java), emptySet(), "orderedItems")

    /**
     * Reads the "delayed" key into the isIdle property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isIdle")

    @Volatile
    private var constructorRef: Constructor<OrderGson>? = null

    /**
     * Fails with a Moshi error when "id" is absent or null. Any other key may be missing or null,
     * and an unknown key is skipped.
     */
    override fun fromJson(reader: JsonReader): OrderGson {
        // A cleared bit marks a property read from JSON; set bits make the constructor use the default value
        var mask0 = -1
        // mask1 holds the bits past the 32nd property; only bit 0, for priceUpdatePolicy, is ever
        // cleared.
        var mask1 = -1
        // All locals start as null so that, after the loop, a null orderId can be told apart as
        // "never seen"; the masks, not these nulls, decide which defaults apply.
        var orderId: Long? = null
        var uiId: String? = null
        var courier: CourierGson? = null
        var user: UserGson? = null
        var supplier: SupplierGson? = null
        var currency: String? = null
        var price: Double? = null
        var deliveryPrice: Double? = null
        var discount: Double? = null
        var paidByBonus: Double? = null
        var cutleryPrice: Double? = null
        var cutleryAmount: Int? = null
        var userState: String? = null
        var supplierState: String? = null
        var courierState: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var preparationTime: Int? = null
        var deliverySchedule: Date? = null
        var supplierStateTimestamps: SupplierStateTimestampsGson? = null
        var orderedItems: List<OrderItemGson>? = null
        var commentForSupplier: String? = null
        var paymentType: String? = null
        var rejectionReason: String? = null
        var rejectionComment: String? = null
        var deliveryPayer: String? = null
        var courierEstimatedTimeToSupplier: Date? = null
        var prepareUntil: Date? = null
        var initialItemsPrice: Double? = null
        var pickUpOrderUntil: Date? = null
        var startPreparingAt: Date? = null
        var isIdle: Boolean? = null
        var priceUpdatePolicy: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // id has no mask update because it is required and always passed explicitly; a
                // JSON null here throws at once instead of falling back to a default.
                0 -> orderId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                    "id", reader)
                1 -> {
                    uiId = uiIdAdapter.fromJson(reader)
                    // 0xfffffffd is every bit except bit 1 (the second parameter, uiId), so this
                    // marks uiId as supplied even when its JSON value is null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    courier = courierAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    user = userAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    supplier = supplierAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // Reuses the nullable String adapter; the bit cleared is 5, the index of
                    // "currency_code".
                    currency = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    price = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    deliveryPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    discount = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    paidByBonus = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    cutleryPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    cutleryAmount = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    userState = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    supplierState = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    courierState = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    createdAt = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    updatedAt = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    preparationTime = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    deliverySchedule = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    supplierStateTimestamps = supplierStateTimestampsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    orderedItems = orderedItemsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    commentForSupplier = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    paymentType = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    rejectionReason = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    rejectionComment = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    deliveryPayer = uiIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    courierEstimatedTimeToSupplier = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    prepareUntil = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    initialItemsPrice = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    pickUpOrderUntil = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    startPreparingAt = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    isIdle = booleanAdapter.fromJson(reader)
                    // Bit 31 is the sign bit; 0x7fffffff already fits in Int, so unlike the other
                    // masks it needs no toInt().
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    priceUpdatePolicy = uiIdAdapter.fromJson(reader)
                    // The 33rd property no longer fits in mask0, so its bit is the lowest one of
                    // mask1.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Both the name and its value must be consumed to keep the reader on the next
                    // key; the value may be a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the reader is not at the end of the object, so the loop must have consumed
        // every member first.
        reader.endObject()
        // The parameter list mirrors OrderGson's property order, with primitive long for the
        // non-null id. It ends with two Int masks and Kotlin's default-constructor marker, which
        // is the shape of the synthetic constructor Kotlin generates for default arguments.
        // Reordering properties in OrderGson needs the same change here and in newInstance.
        val localConstructor: Constructor<OrderGson> = this.constructorRef
            ?: OrderGson::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                CourierGson::class.java,
                UserGson::class.java,
                SupplierGson::class.java,
                String::class.java,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Date::class.java,
                Date::class.java,
                Int::class.javaObjectType,
                Date::class.java,
                SupplierStateTimestampsGson::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Date::class.java,
                Date::class.java,
                Double::class.javaObjectType,
                Date::class.java,
                Date::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The masks tell the constructor which arguments to keep. For {"id":5,"price":null}, bit 6
        // of mask0 is cleared, so price is set to the explicit null; all other bits stay set, so
        // every other property takes its declared default, and the values passed for them are
        // ignored. The last null fills the marker slot.
        return localConstructor.newInstance(
            orderId ?: throw Util.missingProperty("id", "id", reader),
            uiId,
            courier,
            user,
            supplier,
            currency,
            price,
            deliveryPrice,
            discount,
            paidByBonus,
            cutleryPrice,
            cutleryAmount,
            userState,
            supplierState,
            courierState,
            createdAt,
            updatedAt,
            preparationTime,
            deliverySchedule,
            supplierStateTimestamps,
            orderedItems,
            commentForSupplier,
            paymentType,
            rejectionReason,
            rejectionComment,
            deliveryPayer,
            courierEstimatedTimeToSupplier,
            prepareUntil,
            initialItemsPrice,
            pickUpOrderUntil,
            startPreparingAt,
            isIdle,
            priceUpdatePolicy,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes every property each time, under the same keys and in the same order as options, so
     * the output round-trips through fromJson. A null order is refused; wrapping with nullSafe()
     * handles that.
     */
    override fun toJson(writer: JsonWriter, value: OrderGson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("ui_id")
        uiIdAdapter.toJson(writer, value.uiId)
        writer.name("courier")
        courierAdapter.toJson(writer, value.courier)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("supplier")
        supplierAdapter.toJson(writer, value.supplier)
        writer.name("currency_code")
        uiIdAdapter.toJson(writer, value.currency)
        writer.name("price")
        doubleAdapter.toJson(writer, value.price)
        writer.name("delivery_price")
        doubleAdapter.toJson(writer, value.deliveryPrice)
        writer.name("discount")
        doubleAdapter.toJson(writer, value.discount)
        writer.name("paid_by_bonuses")
        doubleAdapter.toJson(writer, value.paidByBonus)
        writer.name("cutlery_price")
        doubleAdapter.toJson(writer, value.cutleryPrice)
        writer.name("cutlery_amount")
        integerAdapter.toJson(writer, value.cutleryAmount)
        writer.name("user_state")
        uiIdAdapter.toJson(writer, value.userState)
        writer.name("supplier_state")
        uiIdAdapter.toJson(writer, value.supplierState)
        writer.name("courier_state")
        uiIdAdapter.toJson(writer, value.courierState)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.name("preparation_time")
        integerAdapter.toJson(writer, value.preparationTime)
        writer.name("delivery_scheduled_at")
        dateAdapter.toJson(writer, value.deliverySchedule)
        writer.name("supplier_state_timestamps")
        supplierStateTimestampsAdapter.toJson(writer, value.supplierStateTimestamps)
        writer.name("ordered_items")
        orderedItemsAdapter.toJson(writer, value.orderedItems)
        writer.name("note")
        // The JSON key "note" carries commentForSupplier, matching options index 21.
        uiIdAdapter.toJson(writer, value.commentForSupplier)
        writer.name("payment_type")
        uiIdAdapter.toJson(writer, value.paymentType)
        writer.name("rejection_reason")
        uiIdAdapter.toJson(writer, value.rejectionReason)
        writer.name("rejection_comment")
        uiIdAdapter.toJson(writer, value.rejectionComment)
        writer.name("delivery_payer")
        uiIdAdapter.toJson(writer, value.deliveryPayer)
        writer.name("supplier_estimated_courier_arrival")
        // "supplier_estimated_courier_arrival" carries courierEstimatedTimeToSupplier, matching
        // options index 26.
        dateAdapter.toJson(writer, value.courierEstimatedTimeToSupplier)
        writer.name("prepare_until")
        dateAdapter.toJson(writer, value.prepareUntil)
        writer.name("initial_items_price")
        doubleAdapter.toJson(writer, value.initialItemsPrice)
        writer.name("pick_up_order_until")
        dateAdapter.toJson(writer, value.pickUpOrderUntil)
        writer.name("start_preparing_at")
        dateAdapter.toJson(writer, value.startPreparingAt)
        writer.name("delayed")
        booleanAdapter.toJson(writer, value.isIdle)
        writer.name("price_update_policy")
        uiIdAdapter.toJson(writer, value.priceUpdatePolicy)
        writer.endObject()
    }

    /**
     * Label shown when the adapter itself is printed, for example in Moshi error messages.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderGson)"
}
