/*
 * Builds the flat list of Groupie rows for a retail order's detail screen: category headers,
 * product rows, option or modifier rows under each product, and dividers. mapItems loads the
 * stored picks for the order and turns each order item into an ItemState that records how much of
 * it is picked. It then emits the items that are not fully picked, grouped by category, followed
 * by a completion divider and, when allowed, the fully picked items. appendGroupedItems creates
 * the rows and calls addDivider and the color helpers, and all of these read the darkTheme field
 * that mapItems sets at the start of each call.
 */
package app.di.manager

import android.content.Context
import android.view.ViewGroup
import app.common.ResourceProvider
import app.di.ui.CategoryUi
import app.di.ui.CompletionDividerUi
import app.di.ui.OrderRetailModifierUi
import app.di.ui.OrderRetailUi
import app.extensions.formatPrice
import app.format.UnitsFormatter
import app.order.detail.items.DividerItem
import app.order.detail.items.DividerParams
import app.orderdetails.items.retail.CategoryItem
import app.orderdetails.items.retail.CompletionDividerItem
import app.orderdetails.items.retail.OrderRetailModifierItem
import app.orderdetails.items.retail.RetailItem
import app.orders.model.PromotionType
import app.session.state.OrderPickRepository
import com.xwray.groupie.Item
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.R.color
import ua.obdavo.app.partner.R.dimen
import ua.obdavo.app.partner.domain.models.OrderItem

class OrderDetailRetailItemsMapper(
    private val context: Context,
    private val ordersPickCache: OrderPickRepository,
    private val resourceProvider: ResourceProvider
) {

    /**
     * Each addDivider call takes the current value and then decrements it, so dividers get ids
     * -2000, -2001 and so on. mapItems resets it, so rebuilding the same order gives the same
     * divider ids.
     */
    private var nextItemId = -2000L

    /**
     * Overwritten by every mapItems call. The divider and color helpers read this field instead of
     * taking it as a parameter.
     */
    private var darkTheme = true

    /**
     * A snapshot of one order item and its pick state. fullySelected decides whether the item goes
     * in the unselected or the selected group, and it also drives that item's row colors.
     */
    private class ItemState(
        val itemId: Long,
        val category: OrderItem.Category?,
        val orderItem: OrderItem,
        val productSelected: Boolean,
        val selectedModifierIds: Set<Long>,
        val fullySelected: Boolean
    )

    suspend fun mapItems(
        orderItems: List<OrderItem>,
        darkTheme: Boolean,
        showSelectedGroup: Boolean
    ): List<Item<*>> {
        /**
         * Both fields must be set before any row is built, because addDivider and the color
         * helpers read them.
         */
        nextItemId = -2000L
        this.darkTheme = darkTheme
        val items = mutableListOf<Item<*>>()
        /**
         * An empty order returns an empty list before the pick repository is queried.
         */
        if (orderItems.isEmpty()) {
            return items
        }

        /**
         * Picks are loaded for the first item's order id only, so every item is matched against
         * that order's picks.
         */
        val orderId = orderItems.first().orderId
        val pickedModels = ordersPickCache.getOrderPicks(orderId)

        /**
         * The first pick with a matching itemId is used. An item with no pick gets an empty
         * modifier set and counts as not selected at all.
         */
        val baseStates = orderItems.map { orderItem ->
            val pickedItem = pickedModels.find { it.itemId == orderItem.id }
            if (pickedItem == null) {
                ItemState(orderItem.id, orderItem.category, orderItem, false, emptySet(), false)
            } else {
                val pickedModifiers = pickedItem.selectedModifiersIds.size
                val orderModifiers = orderItem.orderedModifiers.size
                val orderOptions = orderItem.orderedItemOptions.size
                // This compares counts, not ids. For example, a picked product with 2 ordered
                // modifiers, no options and 2 selected ids is fully selected, but with 1 selected
                // id it is not.
                val fullySelected = pickedItem.isProductSelected &&
                    pickedModifiers >= orderModifiers &&
                    pickedModifiers >= orderOptions
                ItemState(
                    orderItem.id,
                    orderItem.category,
                    orderItem,
                    pickedItem.isProductSelected,
                    pickedItem.selectedModifiersIds,
                    fullySelected
                )
            }
        }

        /**
         * filter and filterNot keep the original order inside each group.
         */
        val unselected = baseStates.filterNot { it.fullySelected }
        val selected = baseStates.filter { it.fullySelected }

        if (unselected.isNotEmpty()) {
            appendGroupedItems(items, unselected, isSelected = false)
        }

        /**
         * The completion divider always shows when some items are fully picked. The picked rows
         * are listed only if showSelectedGroup is set or nothing is left unpicked, so a fully
         * picked order still shows its items.
         */
        if (selected.isNotEmpty()) {
            val completionGroup = CompletionDividerUi(selected.count())
            // A divider with no start margin separates the unpicked rows from the completion row.
            addDivider(items, selected = false, withoutMargin = true)
            items.add(CompletionDividerItem(completionGroup))
            if (showSelectedGroup || unselected.isEmpty()) {
                appendGroupedItems(items, selected, isSelected = true)
            }
        }

        return items
    }

    private fun appendGroupedItems(
        items: MutableList<Item<*>>,
        states: List<ItemState>,
        isSelected: Boolean
    ) {
        // groupBy keeps each category's items in their input order. The sorted map then orders the
        // groups by CategoryComparator, and items with no category form one group under the null
        // key.
        val groupedByCategory = states.groupBy { it.category }
            .toSortedMap(CategoryComparator)
        groupedByCategory.forEach { (category, stateList) ->
            val itemBackgroundColor = getBackgroundColor(isSelected, false)
            val textColor = if (darkTheme && isSelected) R.color.gray_500 else R.color.gray_600

            // Items without a category get a fixed header id, separate for each group
            val uniqueId = when {
                // A real category id takes precedence, so a category keeps the same header id in
                // both groups.
                category?.id != null -> category.id
                isSelected -> 3000000000000L
                else -> 2000000000000L
            }

            val categoryUi = CategoryUi(
                itemBackgroundColor,
                textColor,
                uniqueId,
                category?.title.orEmpty()
            )
            // No divider goes above the very first header. Every later header is preceded by one.
            if (items.isNotEmpty()) {
                addDivider(items, isSelected, withoutMargin = false)
            }
            items.add(CategoryItem(categoryUi))

            stateList.forEach { state ->
                val orderItem = state.orderItem
                val hasPromo = orderItem.promotion != null
                var promoTitle: String? = null
                // The quantity text is formatted from the item amount with the shared retail
                // quantity template.
                val counName = resourceProvider.getFormattedString(
                    R.string.cooking_order_retail_quantity_template,
                    orderItem.amount
                )
                // Combines the variation title with its formatted units. The variation may be
                // null, so both arguments can be null here.
                val nameAndBrand = context.getString(
                    R.string.order_portion_title_pattern,
                    orderItem.variation?.title,
                    UnitsFormatter.formatUnits(context, orderItem.variation?.units, true)
                )

                val summary = orderItem.orderedItemPrice
                // The pre-discount price is passed for every promotion except BOGOF and FREE_ITEM.
                // A promotion whose type is null is not in this list, so it also passes the
                // pre-discount price.
                val promotionTypesToShowOriginalPrice = listOf(
                    PromotionType.BOGOF,
                    PromotionType.FREE_ITEM
                )
                val originalPrice = if (hasPromo && !promotionTypesToShowOriginalPrice.contains(orderItem.promotion?.type)
                ) {
                    orderItem.orderedItemPriceWithoutDiscount
                } else {
                    null
                }
                if (hasPromo) {
                    // The non-null assertion is covered by the hasPromo check. A null promotion
                    // type maps to the unknown-promo text.
                    promoTitle = when (orderItem.promotion!!.type) {
                        PromotionType.CATEGORY_DISCOUNT -> context.getString(R.string.promo_category_discount)
                        PromotionType.ITEM_DISCOUNT -> context.getString(R.string.promo_item_discount)
                        PromotionType.MENU_DISCOUNT -> context.getString(R.string.promo_menu_discount)
                        PromotionType.BOGOF -> context.getString(R.string.promo_bogo)
                        PromotionType.FREE_ITEM -> context.getString(R.string.promo_free_item)
                        null -> context.getString(R.string.promo_unknown)
                    }
                }

                // Row colors use the item's own fullySelected, while the header used the group
                // flag. The two agree because groups are split by that same flag.
                val backColor = getBackgroundColor(state.fullySelected, hasPromo)
                val counColor = getCaptionColor(state.fullySelected)
                val backTitleColor = getTitleColor(state.fullySelected)
                val titleColor = getSubtitleColor(state.fullySelected)
                val promoTitleColor = if (darkTheme && state.fullySelected) {
                    R.color.gray_500
                } else {
                    R.color.gray_600
                }
                val model = OrderRetailUi(
                    backColor,
                    counColor,
                    backTitleColor,
                    titleColor,
                    promoTitleColor,
                    state.itemId,
                    counName,
                    nameAndBrand,
                    summary?.formatPrice(context),
                    orderItem.images,
                    darkTheme,
                    state.productSelected,
                    state.fullySelected,
                    originalPrice?.formatPrice(context),
                    hasPromo,
                    promoTitle
                )
                // A header was always added just before, so the list is not empty. A divider goes
                // between consecutive product rows but not directly under a header.
                val lastItem = items.last()
                if (lastItem !is CategoryItem) {
                    addDivider(items, state.fullySelected, withoutMargin = false)
                }
                items.add(RetailItem(model))

                // Options take precedence over modifiers. If an item has any options, its
                // modifiers are not listed.
                val hasOptions = orderItem.orderedItemOptions.isNotEmpty()
                val hasModifiers = orderItem.orderedModifiers.isNotEmpty()
                if (hasOptions) {
                    orderItem.orderedItemOptions.forEach { options ->
                        val optionCounName = resourceProvider.getFormattedString(
                            R.string.cooking_order_retail_quantity_template,
                            options.amount
                        )
                        val optionItems = context.getString(
                            R.string.order_portion_title_pattern,
                            options.itemOption.title,
                            UnitsFormatter.formatUnits(context, options.itemOption.units, true)
                        )
                        // Option rows copy their parent's colors, including the promo background.
                        val backColor = getBackgroundColor(state.fullySelected, hasPromo)
                        val counColor = getCaptionColor(state.fullySelected)
                        val backTitleColor = getTitleColor(state.fullySelected)
                        val titleColor = getSubtitleColor(state.fullySelected)
                        // The price shown is the unit price times the amount, so a price of 25
                        // with an amount of 3 is formatted from 75. The selected flag checks the
                        // option id against the pick's selected ids.
                        val modelUi = OrderRetailModifierUi(
                            backColor,
                            counColor,
                            backTitleColor,
                            titleColor,
                            // Offset keeps option ids apart from item ids
                            options.id + 1000000000000,
                            state.itemId,
                            options.id,
                            optionCounName,
                            optionItems,
                            (options.itemOption.price * options.amount).formatPrice(context),
                            darkTheme,
                            state.selectedModifierIds.contains(options.id),
                            state.fullySelected
                        )
                        items.add(OrderRetailModifierItem(modelUi))
                    }
                } else if (hasModifiers) {
                    // Modifier rows are built like option rows. They use the same id offset, and
                    // state.itemId links them to their parent row.
                    orderItem.orderedModifiers.forEach { modifiers ->
                        val modifierCounName = resourceProvider.getFormattedString(
                            R.string.cooking_order_retail_quantity_template,
                            modifiers.amount
                        )
                        val modifierItems = context.getString(
                            R.string.order_portion_title_pattern,
                            modifiers.modifier.title,
                            UnitsFormatter.formatUnits(context, modifiers.modifier.units, true)
                        )
                        val backColor = getBackgroundColor(state.fullySelected, hasPromo)
                        val counColor = getCaptionColor(state.fullySelected)
                        val backTitleColor = getTitleColor(state.fullySelected)
                        val titleColor = getSubtitleColor(state.fullySelected)
                        val modelUi = OrderRetailModifierUi(
                            backColor,
                            counColor,
                            backTitleColor,
                            titleColor,
                            modifiers.id + 1000000000000,
                            state.itemId,
                            modifiers.id,
                            modifierCounName,
                            modifierItems,
                            (modifiers.price * modifiers.amount).formatPrice(context),
                            darkTheme,
                            state.selectedModifierIds.contains(modifiers.id),
                            state.fullySelected
                        )
                        items.add(OrderRetailModifierItem(modelUi))
                    }
                }
            }
        }
    }

    /**
     * Appends one divider and uses up one id from nextItemId. With withoutMargin the divider spans
     * the full width; otherwise its start margin depends on the theme.
     */
    private fun addDivider(
        items: MutableList<Item<*>>,
        selected: Boolean = false,
        withoutMargin: Boolean = false
    ) {
        val margin =
            if (darkTheme) {
                dimen.margin_sub_huge_plus
            } else {
                dimen.margin_very_large
            }
        val marginStart =
            if (withoutMargin) {
                0
            } else {
                resourceProvider.getDimensionSize(margin)
            }
        DividerItem(
            DividerParams(
                id = nextItemId--,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = resourceProvider.getDimensionSize(dimen.divider_size),
                marginStart = marginStart,
                colorRes = if (darkTheme) {
                    // In the dark theme a picked divider is lighter than an unpicked one. The
                    // light theme always uses gray_200.
                    if (selected) color.gray_600 else color.gray_800
                } else {
                    color.gray_200
                },
                itemBackgroundColor = getBackgroundColor(selected, false),
            )
        ).also { items.add(it) }
    }

    /**
     * A full pick beats a promo. For example, a light-theme promo item that is fully picked gets
     * gray_300, and one that is not picked gets gray_100.
     */
    private fun getBackgroundColor(fullySelected: Boolean, hasPromo: Boolean): Int {
        return when {
            darkTheme && fullySelected -> color.gray_700
            darkTheme && hasPromo -> color.gray_800
            fullySelected -> color.gray_300
            hasPromo -> color.gray_100
            else -> color.transparent
        }
    }

    /**
     * Caption and subtitle colors map the same way. Picked rows get a muted tone in both themes.
     */
    private fun getCaptionColor(fullySelected: Boolean): Int {
        return when {
            darkTheme && fullySelected -> color.gray_500
            darkTheme -> color.gray_0
            fullySelected -> color.gray_600
            else -> color.gray_800
        }
    }

    /**
     * Title colors swap between the themes: the dark theme uses dark shades and the light theme
     * uses light ones, and a pick shifts each one step further.
     */
    private fun getTitleColor(fullySelected: Boolean): Int {
        return when {
            darkTheme && fullySelected -> color.gray_800
            darkTheme -> color.gray_700
            fullySelected -> color.gray_0
            else -> color.gray_300
        }
    }

    private fun getSubtitleColor(fullySelected: Boolean): Int {
        return when {
            darkTheme && fullySelected -> color.gray_500
            darkTheme -> color.gray_0
            fullySelected -> color.gray_600
            else -> color.gray_800
        }
    }

    /**
     * Orders categories by position and then by id. For example, positions 2 and 5 give -3, so the
     * first comes earlier. With equal positions, compareValues puts a null id before any id, so
     * the no-category group sorts ahead of a position-0 category with id 7.
     */
    private object CategoryComparator : Comparator<OrderItem.Category?> {
        override fun compare(a: OrderItem.Category?, b: OrderItem.Category?): Int {
            // Missing categories count as position 0, so they sort among categories at position 0;
            // equal positions go by id, so two categories never merge into one group.
            return ((a?.position ?: 0) - (b?.position ?: 0)).takeIf { it != 0 } ?: compareValues(a?.id, b?.id)
        }
    }
}
