package ua.obdavo.app.partner.data.models

import com.selronix.model.CurrencyAmount
import app.orders.model.DiscountLimit
import app.orders.model.PromotionType
import com.selronix.model.CurrencyCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import ua.obdavo.app.partner.domain.models.Courier
import ua.obdavo.app.partner.domain.models.ItemOption
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.OrderItem
import ua.obdavo.app.partner.domain.models.OrderItemOption
import ua.obdavo.app.partner.domain.models.OrderModifier
import ua.obdavo.app.partner.domain.models.Promotion
import ua.obdavo.app.partner.domain.models.SupplierStateTimestamps
import ua.obdavo.app.partner.domain.models.User

/**
 * Moshi's generated adapter fills any key missing from the JSON with the default shown, so only id
 * must be present in the payload.
 */
@JsonClass(generateAdapter = true)
data class OrderGson(
    @Json(name = "id")
    val id: Long,

    @Json(name = "ui_id")
    val uiId: String? = null,

    @Json(name = "courier")
    val courier: CourierGson? = null,

    @Json(name = "user")
    val user: UserGson? = null,

    @Json(name = "supplier")
    val supplier: SupplierGson? = null,

    @Json(name = "currency_code")
    val currency: String? = null,

    @Json(name = "price")
    val price: Double? = null,

    @Json(name = "delivery_price")
    val deliveryPrice: Double? = null,

    @Json(name = "discount")
    val discount: Double? = null,

    @Json(name = "paid_by_bonuses")
    val paidByBonus: Double? = null,

    @Json(name = "cutlery_price")
    val cutleryPrice: Double? = null,

    @Json(name = "cutlery_amount")
    val cutleryAmount: Int? = null,

    @Json(name = "user_state")
    val userState: String? = null,

    @Json(name = "supplier_state")
    val supplierState: String? = null,

    @Json(name = "courier_state")
    val courierState: String? = null,

    @Json(name = "created_at")
    val createdAt: Date? = null,

    @Json(name = "updated_at")
    val updatedAt: Date? = null,

    @Json(name = "preparation_time")
    val preparationTime: Int? = null,

    @Json(name = "delivery_scheduled_at")
    val deliverySchedule: Date? = null,

    @Json(name = "supplier_state_timestamps")
    val supplierStateTimestamps: SupplierStateTimestampsGson? = null,

    @Json(name = "ordered_items")
    val orderedItems: List<OrderItemGson>? = null,

    @Json(name = "note")
    val commentForSupplier: String? = null,

    @Json(name = "payment_type")
    val paymentType: String? = null,

    @Json(name = "rejection_reason")
    val rejectionReason: String? = null,

    @Json(name = "rejection_comment")
    val rejectionComment: String? = null,

    @Json(name = "delivery_payer")
    val deliveryPayer: String? = null,

    @Json(name = "supplier_estimated_courier_arrival")
    val courierEstimatedTimeToSupplier: Date? = null,

    @Json(name = "prepare_until")
    val prepareUntil: Date? = null,

    @Json(name = "initial_items_price")
    val initialItemsPrice: Double? = null,

    @Json(name = "pick_up_order_until")
    val pickUpOrderUntil: Date? = null,

    @Json(name = "start_preparing_at")
    val startPreparingAt: Date? = null,

    @Json(name = "delayed")
    val isIdle: Boolean? = null,

    @Json(name = "price_update_policy")
    val priceUpdatePolicy: String? = null

) {

    // Builds the domain Order in one pass with no side effects, so it can be called repeatedly on
    // the same decoded instance.
    fun toOrder(): Order {
        // UAH is passed as the fallback argument to fromCode, and this one currency is shared by
        // every order-level amount below, though not by item amounts.
        val langCurrency = CurrencyCode.fromCode(currency, CurrencyCode.UAH)
        // Courier and user are copied field by field into domain objects, and a missing JSON
        // object stays null rather than becoming an empty one.
        val courierDm = courier?.let { Courier(it.id, it.firstName, it.lastName, it.phone, it.photos) }
        val userDm = user?.let { User(it.id, it.phone, it.email, it.firstName, it.lastName, it.address, it.longitude, it.latitude) }
        val supplierDm = supplier?.toSupplier()
        // The total price, cutlery price and initial items price become a zero amount when absent,
        // e.g. a null price with currency UAH gives CurrencyAmount.zero(UAH).
        val totalPriceDm = price?.let { CurrencyAmount.of(it, langCurrency) } ?: CurrencyAmount.zero(langCurrency)
        // Unlike the total, delivery price, discount and bonus payment stay null when absent, so
        // callers can tell a missing value apart from zero.
        val deliveryPriceDm = deliveryPrice?.let { CurrencyAmount.of(it, langCurrency) }
        val discountDm = discount?.let { CurrencyAmount.of(it, langCurrency) }
        val paidByBonusDm = paidByBonus?.let { CurrencyAmount.of(it, langCurrency) }
        val cutleryPriceDm = cutleryPrice?.let { CurrencyAmount.of(it, langCurrency) } ?: CurrencyAmount.zero(langCurrency)
        // A missing cutlery count is read as 0, which matches the zero cutlery price used when
        // that is also absent.
        val cutleryAmountDm = this.cutleryAmount ?: 0
        val initialItemsPriceDm = initialItemsPrice?.let { CurrencyAmount.of(it, langCurrency) } ?: CurrencyAmount.zero(langCurrency)
        val supplierStateTimestampsDm = supplierStateTimestamps?.let {
            SupplierStateTimestamps(
                it.acceptedBySupplierAt, it.completedBySupplierAt, it.preparedAt, it.supplierGaveOrderToCourierAt,
                it.rejectedBySupplierAt
            )
        }
        // A null item list stays null in the Order rather than becoming an empty list.
        val orderedItemsDm = orderedItems?.map { item ->
            val itemCurrency = CurrencyCode.fromCode(item.currency, CurrencyCode.UAH)
            val mappedItemVariation = item.variation.toVariation()
            val mappedItemPrice = item.price?.let { CurrencyAmount.of(it, itemCurrency) } ?: CurrencyAmount.zero(itemCurrency)
            // Each ordered option wraps a full ItemOption whose price uses the option's own
            // currency, not the item's.
            val mappedItemOptions = item.orderedItemOptions.map { orderedItemOptionGson ->
                val itemOptionGson = orderedItemOptionGson.itemOption
                val itemOptionCurrency = CurrencyCode.fromCode(itemOptionGson.currency, CurrencyCode.UAH)
                // The option price is passed straight in with no null fallback, unlike the item
                // price above.
                val itemOptionPrice = CurrencyAmount.of(itemOptionGson.price, itemOptionCurrency)
                val units = itemOptionGson.units.map { it.toVariationUnits() }
                val itemOption = ItemOption(
                    itemOptionGson.id,
                    itemOptionGson.title,
                    itemOptionPrice,
                    itemOptionGson.alcohol,
                    units,
                    itemOptionGson.status,
                    itemOptionGson.active

                )
                OrderItemOption(
                    orderedItemOptionGson.id,
                    orderedItemOptionGson.itemOptionId,
                    orderedItemOptionGson.orderedItem,
                    orderedItemOptionGson.amount,
                    itemOption

                )
            }
            val mappedItemModifiers = item.orderedModifiers.map { orderedModifierGson ->
                val orderedModifierCurrency = CurrencyCode.fromCode(orderedModifierGson.currencyCode, CurrencyCode.UAH)
                val orderedModifierPrice = CurrencyAmount.of(orderedModifierGson.price, orderedModifierCurrency)
                val orderedModifierModifier = orderedModifierGson.modifier.toDomain()
                OrderModifier(
                    orderedModifierGson.id,
                    orderedModifierGson.amount,
                    orderedModifierPrice,
                    orderedModifierModifier
                )
            }
            val gsonPromotion = item.promotion
            // Inside find the lambda's it is a PromotionType and shadows this it, which is why the
            // type comparison reads gsonPromotion.type directly.
            val mappedPromotion = gsonPromotion?.let { it ->
                val type =
                    PromotionType.values().find { it.value == gsonPromotion.type }
                // The discounted amount is priced in the item's currency, since the promotion
                // carries no currency of its own here.
                val discountedAmount = CurrencyAmount.of(it.discountedAmount, itemCurrency)
                Promotion(type, discountedAmount, it.sourceOrderedItemId)
            }
            val itemCategory = item.category?.let {
                // A category without a position gets 0.
                val position = item.category.position ?: 0
                OrderItem.Category(it.id, it.title, position)
            }
            val itemImages = item.images

            OrderItem(
                item.id,
                item.orderId,
                mappedItemVariation,
                item.amount,
                mappedItemPrice,
                mappedItemOptions,
                mappedItemModifiers,
                mappedPromotion,
                itemCategory,
                itemImages
            )
        }

        // Trimming keeps a null note null, while a note of only whitespace becomes an empty string
        // rather than null.
        val cleanedCommentForSupplier = commentForSupplier?.trim()

        // The delayed flag is read as false when the key is absent.
        val idle = isIdle ?: false

        // Unknown or missing policy values fall back to NONE
        val priceUpdatePolicy: DiscountLimit = DiscountLimit.values().find { it.value == this.priceUpdatePolicy }
            ?: DiscountLimit.NONE

        // Named arguments tie each mapped value to its Order parameter, so reordering the
        // constructor's parameters does not silently swap values of the same type, such as the
        // several Date or String fields.
        return Order(
            id = id,
            uiId = uiId,
            courier = courierDm,
            user = userDm,
            supplier = supplierDm,
            price = totalPriceDm,
            deliveryPrice = deliveryPriceDm,
            discount = discountDm,
            paidByBonus = paidByBonusDm,
            cutleryPrice = cutleryPriceDm,
            cutleryAmount = cutleryAmountDm,
            initialItemsPrice = initialItemsPriceDm,
            userState = userState,
            supplierState = supplierState,
            courierState = courierState,
            createdAt = createdAt,
            updatedAt = updatedAt,
            preparationTime = preparationTime,
            deliverySchedule = deliverySchedule,
            supplierStateTimestamps = supplierStateTimestampsDm,
            orderedItems = orderedItemsDm,
            commentForSupplier = cleanedCommentForSupplier,
            paymentType = paymentType,
            rejectionReason = rejectionReason,
            rejectionComment = rejectionComment,
            deliveryPayer = deliveryPayer,
            courierEstimatedTimeToSupplier = courierEstimatedTimeToSupplier,
            prepareUntil = prepareUntil,
            pickUpOrderUntil = pickUpOrderUntil,
            startPreparingAt = startPreparingAt,
            isIdle = idle,
            priceUpdatePolicy = priceUpdatePolicy
        )
    }
}
