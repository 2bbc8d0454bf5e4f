/*
 * Turns an Order into the flat list of Groupie items for the order detail screen, in a fixed
 * order: location, payment info, idle warning, courier for prepared orders, client notes,
 * products, courier for preparing orders, and chat. map is the entry point. It resets the spacer
 * id counter and stores the background flag, which addOrderProducts and addSpacer read later, so
 * these helpers depend on map running first. Each section is preceded by a separator whose kind
 * depends on the item already at the end of the list.
 */
package app.di.manager

import android.view.ViewGroup
import app.common.ResourceProvider
import app.di.ui.ClientNotesUi
import app.di.ui.CourierUi
import app.di.ui.IdleOrderAttentionUi
import app.di.ui.LocationUi
import app.di.ui.OrderCutleryUi
import app.di.ui.OrderProductModifierUi
import app.di.ui.OrderProductUi
import app.di.ui.PaymentInfoUi
import app.format.UnitsFormatter
import app.menu.items.SpacingItem
import app.menu.items.SpacingParams
import app.orders.model.PromotionType
import app.order.detail.items.ChatItem
import app.order.detail.items.ClientNotesItem
import app.order.detail.items.CourierItem
import app.order.detail.items.DividerItem
import app.order.detail.items.DividerParams
import app.order.detail.items.IdleOrderAttentionItem
import app.order.detail.items.LocationItem
import app.order.detail.items.PaymentInfoItem
import app.orderdetails.items.retail.CutleryItem
import app.orderdetails.items.retail.OrderRetailModifierItem
import app.orderdetails.items.retail.ProductItem
import app.orderdetails.items.retail.ProductModifierItem
import app.orderdetails.items.retail.RetailItem
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.OrderPriceFormatter
import com.xwray.groupie.Item
import j0.e.c.x.l.h
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.SupplierState
import ua.obdavo.app.partner.domain.models.SupplierType

/**
 * itemsMapper is used here only for its context, which the inline product loop uses for strings
 * and unit labels.
 */
class OrderDetailMapper(
    val itemsMapper: OrderDetailItemsMapper,
    val retailItemsMapper: OrderDetailRetailItemsMapper,
    val paymentInfoUseCase: OrderPriceFormatter,
    val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
    val resourceProvider: ResourceProvider
) {

    /**
     * Source of ids for DividerItem spacers. map resets it to -1000 and each spacer decrements it,
     * so the first three spacers get -1000, -1001 and -1002.
     */
    var nextDividerId = -1000L
    /**
     * Set by map and read later by addSpacer for the spacer colour and by addOrderProducts for the
     * retail mapper.
     */
    var useDefaultBackground = true

    /**
     * Builds the list from scratch on each call. The output depends on isMultiLocationEnabled, the
     * supplier state and both flags. When useDefaultBackground is false, the payment section is
     * left out and spacers use the grayscale colour.
     */
    suspend fun map(order: Order, useDefaultBackground: Boolean, showAllItems: Boolean): List<Item<*>> {
        // Resetting the counter makes spacer ids restart on every rebuild, so the same layout gets
        // the same ids across calls.
        nextDividerId = -1000L
        this.useDefaultBackground = useDefaultBackground
        val result = mutableListOf<Item<*>>()

        // The location row is added only when the supplier has a title; a null supplier or title
        // adds nothing.
        if (isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            order.supplier?.title?.let { title ->
                result.add(LocationItem(LocationUi(title)))
            }
        }

        if (this.useDefaultBackground) {
            val priceString = paymentInfoUseCase.formatPrice(order)
            val paymentModel = PaymentInfoUi(priceString)
            // A spacer follows the location row. Otherwise, including on an empty list, a plain
            // divider opens the payment section.
            if (result.lastOrNull() is LocationItem) {
                addSpacer(result)
            } else {
                addDivider(result)
            }
            result.add(PaymentInfoItem(paymentModel))
        }

        // The warning needs all three conditions: idle, waiting for acceptance and a non-null
        // prepareUntil. Without prepareUntil nothing is added, not even the divider.
        if (order.isIdle && order.supplierStateEnum == SupplierState.WAITING_FOR_ACCEPTANCE) {
            val prepareUntil = order.prepareUntil
            prepareUntil?.let {
                val time = c.p2(it)
                val warningModel = IdleOrderAttentionUi(time)
                addDivider(result)
                result.add(IdleOrderAttentionItem(warningModel))
            }
        }

        // Prepared orders show the courier above the notes and products, while preparing orders
        // show it below the products further down.
        if (order.supplierStateEnum == SupplierState.PREPARED) {
            addCourierInfo(result, order)
        }

        val commentForSupplier = order.commentForSupplier.orEmpty()
        val name = order.user?.firstName.orEmpty()

        // Either a non-blank name or a non-blank comment is enough. Missing values become empty
        // strings and are passed to the model as they are.
        if (name.isNotBlank() || commentForSupplier.isNotBlank()) {
            val clientNotesModel = ClientNotesUi(commentForSupplier, name)
            addDivider(result)
            result.add(ClientNotesItem(clientNotesModel))
        }

        addOrderProducts(result, order, showAllItems)

        if (order.supplierStateEnum == SupplierState.PREPARING) {
            addCourierInfo(result, order)
        }

        // Enum comparison uses declaration order, so PREPARED and every state declared before it
        // get the chat row, wrapped in two spacers.
        if (order.supplierStateEnum <= SupplierState.PREPARED) {
            addSpacer(result)
            result.add(ChatItem())
            addSpacer(result)
        }

        return result
    }

    /**
     * Appends the product rows framed by separators: a leading divider or spacer, a margin-height
     * divider, the rows, another margin-height divider and a default divider. A null orderedItems
     * list yields only the separators.
     */
    suspend fun addOrderProducts(list: MutableList<Item<*>>, order: Order, showAllItems: Boolean) {
        val orderedItems = order.orderedItems.orEmpty()
        // Retail rows are built only for a shop order that is still preparing; every other case
        // uses the inline loop below.
        val items: List<Item<*>> = if (order.supplier?.type == SupplierType.SHOP &&
            order.supplierStateEnum == SupplierState.PREPARING
        ) {
            retailItemsMapper.mapItems(orderedItems, useDefaultBackground, showAllItems)
        } else {
            val cutleryPrice = order.cutleryPrice
            val cutleryAmount = order.cutleryAmount
            val context = itemsMapper.context
            val mapped = mutableListOf<Item<*>>()
            for (item in orderedItems) {
                val hasPromotion = item.promotion != null
                val amount = context.getString(R.string.order_amount_pattern, item.amount)
                val portion = context.getString(
                    R.string.order_portion_title_pattern,
                    item.variation?.title,
                    UnitsFormatter.format(context, item.variation?.units, true)
                )
                val price = item.orderedItemPrice
                // The old price is hidden for BOGOF and free-item promotions. For example, an
                // item-discount promotion shows orderedItemPriceWithoutDiscount beside the price,
                // while a BOGOF one shows only the price.
                val showOldPrice = hasPromotion &&
                    item.promotion?.type != PromotionType.BOGOF &&
                    item.promotion?.type != PromotionType.FREE_ITEM
                val oldPrice = if (showOldPrice) item.orderedItemPriceWithoutDiscount else null
                val promotionTitle = if (hasPromotion) {
                    // Titles follow the declaration order of PromotionType
                    when (item.promotion!!.type?.ordinal) {
                        null -> context.getString(R.string.promo_unknown)
                        0 -> context.getString(R.string.promo_free_item)
                        1 -> context.getString(R.string.promo_menu_discount)
                        2 -> context.getString(R.string.promo_category_discount)
                        3 -> context.getString(R.string.promo_item_discount)
                        4 -> context.getString(R.string.promo_bogo)
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    null
                }
                val productModel = OrderProductUi(
                    item.id,
                    amount,
                    portion,
                    price?.let { h.K0(it, context, false, 2) },
                    hasPromotion,
                    promotionTitle,
                    oldPrice?.let { h.K0(it, context, false, 2) }
                )
                mapped.add(ProductItem(productModel))

                // Options take precedence: when orderedItemOptions is non-empty, that item's
                // orderedModifiers are not shown.
                if (item.orderedItemOptions.isNotEmpty()) {
                    for (option in item.orderedItemOptions) {
                        val optionAmount = context.getString(R.string.order_amount_pattern, option.amount)
                        val optionTitle = context.getString(
                            R.string.order_modifier_title_pattern,
                            option.itemOption.title,
                            UnitsFormatter.format(context, option.itemOption.units, true)
                        )
                        // The line total is the option's unit price times its amount before it
                        // goes to h.K0; for example, price 12 and amount 3 gives 36.
                        val optionPrice = h.K0(option.itemOption.price.times(option.amount), context, false, 2)
                        // Modifier ids are shifted by a fixed offset
                        val modifierModel = OrderProductModifierUi(
                            option.id + 1000000000000L, optionAmount, optionTitle, optionPrice, hasPromotion
                        )
                        mapped.add(ProductModifierItem(modifierModel))
                    }
                } else if (item.orderedModifiers.isNotEmpty()) {
                    for (modifier in item.orderedModifiers) {
                        val modifierAmount = context.getString(R.string.order_amount_pattern, modifier.amount)
                        val modifierTitle = context.getString(
                            R.string.order_modifier_title_pattern,
                            modifier.modifier.title,
                            UnitsFormatter.format(context, modifier.modifier.units, true)
                        )
                        val modifierPrice = h.K0(modifier.price.times(modifier.amount), context, false, 2)
                        // Same offset as for options, so modifier id 7 becomes 1000000000007.
                        val modifierModel = OrderProductModifierUi(
                            modifier.id + 1000000000000L, modifierAmount, modifierTitle, modifierPrice, hasPromotion
                        )
                        mapped.add(ProductModifierItem(modifierModel))
                    }
                }
            }
            // The cutlery row appears only when cutleryPrice is set, and its shown total is
            // cutleryPrice times cutleryAmount.
            if (cutleryPrice != null) {
                val cutleryAmountText = context.getString(R.string.order_amount_pattern, cutleryAmount)
                val cutleryPriceText = h.K0(cutleryPrice.times(cutleryAmount), context, false, 2)
                mapped.add(CutleryItem(OrderCutleryUi(cutleryAmountText, cutleryPriceText)))
            }
            mapped
        }
        val last = list.lastOrNull()
        // A divider follows ordinary content. After payment, courier or location rows, or on an
        // empty list, a spacer is used instead.
        if (last != null && last !is PaymentInfoItem && last !is CourierItem && last !is LocationItem) {
            addDivider(list)
        } else {
            addSpacer(list)
        }
        // These margin-height dividers sit directly around the product rows, inside the outer
        // separators.
        val margin = resourceProvider.getDimensionSize(R.dimen.margin_medium)
        addDivider(list, margin)
        list.addAll(items)
        addDivider(list, margin)
        addDivider(list)
    }

    fun addCourierInfo(list: MutableList<Item<*>>, order: Order) {
        // Nothing is added when no courier is assigned. Courier fields may be null and pass
        // through to the model as null.
        if (order.isCourierAssigned()) {
            val courierModel = CourierUi(
                order.courier?.photo,
                order.courier?.firstName,
                order.courier?.formatterPhone
            )
            // A spacer follows payment or product-type rows and a divider follows anything else.
            // When called after addOrderProducts, the last item is its trailing SpacingItem, so a
            // divider is used.
            if (list.lastOrNull().let { it is PaymentInfoItem || it is ProductItem || it is ProductModifierItem ||
                        it is CutleryItem || it is RetailItem || it is OrderRetailModifierItem
            }) {
                addSpacer(list)
            } else {
                addDivider(list)
            }
            list.add(CourierItem(courierModel))
        }
    }

    /**
     * Appends a full-width SpacingItem with no id. Its height is size when given, otherwise the
     * small divider dimension.
     */
    fun addDivider(list: MutableList<Item<*>>, size: Int? = null) {
        val height = size ?: resourceProvider.getDimensionSize(R.dimen.divider_size_small)
        list.add(
            SpacingItem(SpacingParams(width = ViewGroup.LayoutParams.MATCH_PARENT, height = height))
        )
    }

    /**
     * Appends a coloured, start-indented DividerItem that takes its id from nextDividerId, then
     * decrements the counter.
     */
    fun addSpacer(list: MutableList<Item<*>>) {
        val id = nextDividerId
        nextDividerId--
        val height = resourceProvider.getDimensionSize(R.dimen.divider_size)
        // The colour depends on the flag stored by map, so a call before any map uses the initial
        // value of true.
        val colorRes = if (useDefaultBackground) {
            R.color.background
        } else {
            R.color.grayscale_5
        }
        val margin = resourceProvider.getDimensionSize(R.dimen.fragment_order_detail_big_start_margin)
        val params = DividerParams(
            id = id,
            width = ViewGroup.LayoutParams.MATCH_PARENT,
            height = height,
            marginStart = margin,
            colorRes = colorRes
        )
        list.add(DividerItem(params))
    }
}
