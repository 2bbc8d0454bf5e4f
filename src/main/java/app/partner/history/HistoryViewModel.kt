/*
 * Feeds a paged order history into MVI state and answers three intents. In init, a Pager over
 * OrderProviderFunction loads orders 50 at a time and caches the stream in the view-model scope.
 * It maps each Order into a HistoryOrderUi whose orderItems hold product, modifier and cutlery
 * rows, with text built from string resources. Each mapped PagingData replaces pagingData in
 * state. A second collector watches order events and sends LoadMoreIntent on OrderState.Empty, and
 * handleEvent turns each intent into a state change, an effect, or both.
 */
package app.partner.history

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.base.mvi.MviViewModel
import app.extensions.toLocalDateTime
import app.di.context.HistoryOrderItemsMapperHolder
import app.di.ui.OrderCutleryUi
import app.di.ui.OrderProductUi
import app.extensions.toFormattedString
import app.format.UnitsFormatter
import app.orderdetails.history.CutleryItemDelegate
import app.orderdetails.history.ModifierItemDelegate
import app.orderdetails.history.ProductItemDelegate
import app.orders.model.OrderState
import app.orders.model.PromotionType
import app.partner.usecases.OrderLookupUseCase
import app.partner.usecases.OrderProviderFunction
import app.partner.usecases.OrderStatusUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Order
import ua.obdavo.app.partner.domain.models.PaymentType
import ua.obdavo.app.partner.domain.models.SupplierState

/**
 * The two use cases are used only in init and kept as no field, while historyOrderMapper is kept
 * because its mapper's context is read every time an order is mapped.
 */
class HistoryViewModel(
    getOrdersEventsFlowUseCase: OrderStatusUseCase,
    getOrderHistoryUseCase: OrderLookupUseCase,
    private val historyOrderMapper: HistoryOrderItemsMapperHolder
) : MviViewModel<HistoryIntent, HistoryState, HistoryEffect>() {
    /**
     * Both collectors below are launched in scope, so they run alongside each other for as long as
     * that scope is active.
     */
    init {
        scope.launch {
            // initialLoadSize matches pageSize, so the first load fetches 50 orders rather than
            // the Paging default of three pages. With placeholders disabled, the list counts only
            // rows that have loaded. cachedIn keeps loaded pages in scope, and collectLatest drops
            // work on an older PagingData once a newer one arrives.
            Pager(
                PagingConfig(pageSize = 50, enablePlaceholders = false, initialLoadSize = 50),
                pagingSourceFactory = OrderProviderFunction(getOrderHistoryUseCase),
            ).flow.cachedIn(scope).collectLatest {
                // Each emitted PagingData replaces pagingData while isInvalidData is left
                // unchanged. PagingData.map applies the transform item by item as pages load, not
                // to the whole history at once.
                setState {
                    copy(
                        pagingData = it.map {
                            // The context is read again for every order and serves all string
                            // lookups and price formatting for that order's rows.
                            val context = historyOrderMapper.historyOrderItemsMapper.context
                            // Nullable source fields pass through as null, except
                            // rejectionComment, which becomes an empty string, and orderedItems,
                            // which is treated as an empty list so an order without items yields
                            // only the optional cutlery row.
                            HistoryOrderUi(
                                historyId = it.id,
                                orderId = it.orderId,
                                createdAt = it.createdAt?.toLocalDateTime(),
                                isCustomUi = it.isCustomUIEnabled(),
                                paymentType = PaymentType.fromValue(it.paymentType),
                                price = it.fullPrice,
                                completedBySupplierAt = it.supplierStateTimestamps?.completedBySupplierAt?.toLocalDateTime(),
                                supplierState = SupplierState.fromValue(it.supplierState),
                                courierLogo = it.courier?.photo,
                                courierPhone = it.courier?.formatterPhone,
                                courierFirstName = it.courier?.firstName,
                                rejectionComment = it.rejectionComment.orEmpty(),
                                rejectionReason = Order.RejectionReason.fromValue(it.rejectionReason),
                                clientFirstName = it.user?.firstName,
                                clientPhone = it.user?.formatterPhone,
                                locationTitle = it.supplier?.title,
                                locationAddress = it.supplier?.address,
                                clientNotes = it.commentForSupplier,
                                orderItems = it.orderedItems.orEmpty()
                                    .flatMap { orderItem ->
                                        val hasPromo = orderItem.promotion != null
                                        // Each ordered item yields one product row followed by its
                                        // modifier rows, so an item with two options becomes three
                                        // rows in that order.
                                        buildList {
                                            // oldPrice is null when the item has no promotion at
                                            // all, as well as for the two promotion types named in
                                            // the comment below. promoTitle is null whenever there
                                            // is no promotion.
                                            add(
                                                ProductItemDelegate(
                                                    OrderProductUi(
                                                        amount = context.getString(
                                                            R.string.order_amount_pattern,
                                                            orderItem.amount
                                                        ),
                                                        portion = context.getString(
                                                            R.string.order_portion_title_pattern,
                                                            orderItem.variation?.title,
                                                            UnitsFormatter.formatUnits(
                                                                context,
                                                                orderItem.variation?.units,
                                                                true
                                                            )
                                                        ),
                                                        price = orderItem.orderedItemPrice?.toFormattedString(
                                                            context
                                                        ),
                                                        // BOGOF and free-item promotions show no price before discount
                                                        oldPrice = if (hasPromo && orderItem.promotion?.type != PromotionType.BOGOF && orderItem.promotion?.type != PromotionType.FREE_ITEM) orderItem.orderedItemPriceWithoutDiscount?.toFormattedString(
                                                            context
                                                        ) else null,
                                                        hasPromo = hasPromo,
                                                        promoTitle = if (hasPromo) {
                                                            // A promotion whose type is null still gets a title,
                                                            // because the let is skipped and the fallback below
                                                            // supplies a generic string.
                                                            orderItem.promotion?.type?.let {
                                                                context.getString(
                                                                    when (it) {
                                                                        // The when is used as a value with no else branch,
                                                                        // so it must cover every PromotionType, and a new
                                                                        // type needs its own string here before this
                                                                        // compiles.
                                                                        PromotionType.MENU_DISCOUNT -> R.string.promo_menu_discount
                                                                        PromotionType.CATEGORY_DISCOUNT -> R.string.promo_category_discount
                                                                        PromotionType.ITEM_DISCOUNT -> R.string.promo_item_discount
                                                                        PromotionType.BOGOF -> R.string.promo_bogo
                                                                        PromotionType.FREE_ITEM -> R.string.promo_free_item
                                                                    }
                                                                )
                                                            } ?: run {
                                                                // Reached only when a promotion exists but its type
                                                                // is null.
                                                                context.getString(R.string.promo_unknown)
                                                            }
                                                        } else null
                                                    )
                                                )
                                            )

                                            // Modifier rows come from orderedItemOptions when that
                                            // list is non-empty, otherwise from orderedModifiers
                                            // when that one is non-empty, otherwise there are
                                            // none, so the two sources are never mixed. Each row's
                                            // price is unit price times amount. For example, a
                                            // price of 15 with amount 2 shows 30. Each row also
                                            // copies the parent item's hasPromo flag.
                                            val modifiers =
                                                orderItem.orderedItemOptions.takeIf { it.isNotEmpty() }
                                                    ?.map { modifier ->
                                                        ModifierItemDelegate(
                                                            uiModel = OrderProductUi(
                                                                amount = context.getString(
                                                                    R.string.order_amount_pattern,
                                                                    modifier.amount
                                                                ),
                                                                portion = context.getString(
                                                                    R.string.order_modifier_title_pattern,
                                                                    modifier.itemOption.title,
                                                                    UnitsFormatter.formatUnits(
                                                                        context,
                                                                        modifier.itemOption.units,
                                                                        true
                                                                    )
                                                                ),
                                                                price = (modifier.itemOption.price * modifier.amount).toFormattedString(
                                                                    context
                                                                ),
                                                                hasPromo = hasPromo
                                                            )
                                                        )
                                                    }
                                                    ?: orderItem.orderedModifiers.takeIf { it.isNotEmpty() }
                                                        ?.map { modifier ->
                                                            ModifierItemDelegate(
                                                                uiModel = OrderProductUi(
                                                                    amount = context.getString(
                                                                        R.string.order_amount_pattern,
                                                                        modifier.amount
                                                                    ),
                                                                    portion = context.getString(
                                                                        R.string.order_modifier_title_pattern,
                                                                        modifier.modifier.title,
                                                                        UnitsFormatter.formatUnits(
                                                                            context,
                                                                            modifier.modifier.units,
                                                                            true
                                                                        )
                                                                    ),
                                                                    price = (modifier.price * modifier.amount).toFormattedString(
                                                                        context
                                                                    ),
                                                                    hasPromo = hasPromo
                                                                )
                                                            )
                                                        }
                                                    ?: emptyList()
                                            // Added after the product row, so modifiers always
                                            // follow the item they belong to.
                                            addAll(modifiers)
                                        }
                                    } + buildList {
                                    // The cutlery row is appended once after all item rows, and
                                    // only when cutleryPrice is set. Its total is cutleryPrice
                                    // times cutleryAmount converted to Int, so a price of 5 with
                                    // amount 3 gives 15. A set price with amount 0 still adds a
                                    // row showing a total of 0.
                                    it.cutleryPrice?.let { cutlery ->
                                        add(
                                            CutleryItemDelegate(
                                                OrderCutleryUi(
                                                    amount = context.getString(
                                                        R.string.order_amount_pattern,
                                                        it.cutleryAmount.toInt()
                                                    ),
                                                    price = cutlery.times(it.cutleryAmount.toInt())
                                                        .toFormattedString(context)
                                                )
                                            )
                                        )
                                    }
                                },
                            )
                        },
                    )
                }
            }
        }
        // Every OrderState.Empty from the repository's event flow sends LoadMoreIntent, and any
        // other state is ignored.
        getOrdersEventsFlowUseCase.orderRepository.ordersEventsFlow().onEach {
            if (it is OrderState.Empty)
                // LoadMoreIntent is handled in handleEvent by raising isInvalidData only, so the
                // pager and its loaded rows are not touched from here.
                setEvent(HistoryIntent.LoadMoreIntent)
        }.launchIn(scope)
    }

    /**
     * The screen starts with no rows and isInvalidData false until the pager's first emission
     * replaces pagingData.
     */
    override fun createInitialState(): HistoryState {
        return HistoryState(PagingData.empty(), false)
    }

    /**
     * Each intent maps to either a state change or an effect, except RefreshIntent, which does
     * both in a fixed order.
     */
    override fun handleEvent(event: HistoryIntent) {
        when (event) {
            // RetryIntent leaves state alone and only emits ScrollDownEffect.
            HistoryIntent.RetryIntent -> setEffect { HistoryEffect.ScrollDownEffect }
            // LoadMoreIntent keeps the current pagingData and only raises isInvalidData.
            // RefreshIntent is the only intent that lowers the flag again.
            HistoryIntent.LoadMoreIntent -> setState { copy(isInvalidData = true) }
            HistoryIntent.RefreshIntent -> {
                // The shown list is cleared and marked valid again before the Refresh effect is
                // emitted, so the state already holds no rows when the UI handles the refresh.
                setState { copy(pagingData = PagingData.empty(), isInvalidData = false) }
                setEffect { HistoryEffect.ScrollUpEffect }
            }
        }
    }
}
