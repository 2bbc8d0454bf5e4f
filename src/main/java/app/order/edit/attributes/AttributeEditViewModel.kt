/*
 * Keeps an editable list of order attribute items and their modifiers, and turns it into screen
 * state with a computed total. Each OrderEditAction reaching handleEvent replaces attributesState
 * with a new list, matching items and modifiers by uuid. The init block observes that flow and
 * runs calculateState on each new value, which hides destroyed entries, sets isDeletable and
 * publishes the list and sum through setState. Back and Init run suspending work in scope, with
 * showProgress set to true before it starts and back to false after it.
 */
package app.order.edit.attributes

import app.base.mvi.MviEffect
import app.base.mvi.MviViewModel
import app.partner.usecases.OrderRepositoryUseCase
import app.partner.usecases.UpdateOrderAttributesUseCase
import com.selronix.model.CurrencyAmount
import com.selronix.model.CurrencyCode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem

/**
 * Actions arrive as OrderEditAction, and the screen state published through setState is State.
 */
class AttributeEditViewModel(
    val updateAttributesUseCase: UpdateOrderAttributesUseCase,
    val getOrderByIdFlowUseCase: OrderRepositoryUseCase,
) : MviViewModel<
        OrderEditAction,
        State,
        EditState
        >() {

    // Full working list, including entries marked isDestroyed; calculateState reads only this
    // flow, so every edit has to go through an assignment to value.
    val attributesState = MutableStateFlow(
        emptyList<AttributeItem>()
    )

    init {
        // StateFlow emits its current value on collection, so the empty initial list is calculated
        // at once, giving an empty attribute list and a zero total; assigning a list equal to the
        // current one emits nothing.
        attributesState.onEach(::calculateState).launchIn(scope)
    }

    override fun createInitialState() = State()

    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun handleEvent(event: OrderEditAction) {
        when (event) {
            OrderEditAction.Back -> {
                setState {
                    copy(
                        showProgress = true
                    )
                }
                // The handler waits for the job to fully complete because onCancelling is false,
                // and invokeImmediately lets it run at once if the job is already done, so
                // showProgress is reset whether save returns, throws or is cancelled.
                scope.launch {
                    save()
                }.invokeOnCompletion(
                    onCancelling = false,
                    invokeImmediately = true,
                    handler = {
                        setState {
                            copy(
                                showProgress = false
                            )
                        }
                    }
                )
            }

            is OrderEditAction.Init -> {
                scope.launch {
                    setState {
                        copy(
                            showProgress = true
                        )
                    }
                    // The reset below is reached only when run() returns normally; a thrown
                    // exception or a cancellation skips it.
                    OrderSetupCoroutine(this@AttributeEditViewModel, event.orderId).run()
                        setState {
                            copy(
                                showProgress = false,
                            )
                        }
                }
            }

            is OrderEditAction.AddPosition -> {
                // New items go to the front of the list; no uuid check is made, so reusing an
                // existing uuid gives two entries that later actions both change.
                attributesState.value = listOf(event.attributeItem) + attributesState.value
            }

            is OrderEditAction.ItemDelete -> {
                // An item with an id is kept and flagged isDestroyed so that calculateState hides
                // it; with a null id the transform returns null, so transformItem drops the item
                // from the list.
                attributesState.value = attributesState.value.transformItem(
                    uuid = event.itemUUID,
                    transform = { item ->
                        item.id?.let {
                            item.copy(
                                isDestroyed = true
                            )
                        }
                    }
                )
            }

            is OrderEditAction.ItemPriceChanged -> {
                // The item sum is rebuilt from the new price and the current count, for example
                // price 5 with count 3 gives sum 15.
                attributesState.value = attributesState.value.transformItem(
                    uuid = event.itemUUID,
                    transform = { item ->
                        item.copy(
                            price = event.newPrice,
                            sum = event.newPrice.times(item.count)
                        )
                    }
                )
            }

            is OrderEditAction.ItemCountChanged -> {
                // A count change also copies newCount into every modifier's count and parentCount;
                // the modifiers' sum fields are left as they were.
                attributesState.value = attributesState.value.transformItem(
                    uuid = event.itemUUID,
                    transform = { item ->
                        item.copy(
                            count = event.newCount,
                            sum = item.price.times(event.newCount),
                            modifiers = item.modifiers.map {
                                it.copy(
                                    count = event.newCount,
                                    parentCount = event.newCount
                                )
                            }
                        )
                    }
                )
            }

            is OrderEditAction.ModifierDelete -> {
                attributesState.value = attributesState.value.transformItem(
                    uuid = event.itemUUID,
                    transform = { item ->
                        item.copy(
                            modifiers = item.modifiers.mapNotNull { modifier ->
                                if (modifier.uuid == event.modifierUUID) {
                                    // Same rule as item deletion: a modifier with an id is flagged
                                    // isDestroyed, and one with a null id is removed by
                                    // mapNotNull.
                                    modifier.id?.let {
                                        modifier.copy(
                                            isDestroyed = true
                                        )
                                    }
                                } else {
                                    modifier
                                }
                            }
                        )
                    }
                )
            }

            is OrderEditAction.ModifierPriceChanged -> {
                attributesState.value = attributesState.value.transformItem(
                    uuid = event.itemUUID,
                    transform = { item ->
                        item.copy(
                            modifiers = item.modifiers.map { modifier ->
                                if (modifier.uuid == event.modifierUUID) {
                                    // Only the modifier with the matching uuid changes; its sum
                                    // uses its own count, for example price 2 with count 4 gives
                                    // 8.
                                    modifier.copy(
                                        price = event.newPrice,
                                        sum = event.newPrice.times(modifier.count)
                                    )
                                } else {
                                    modifier
                                }
                            }
                        )
                    }
                )
            }
        }
    }

    // Entry point for the screen; it hands the action to the base class's setEvent instead of
    // calling handleEvent directly.
    fun dispatch(event: OrderEditAction) = setEvent(event)

    // Applies [transform] to the items with [uuid]; a null result drops the item, order is kept.
    fun List<AttributeItem>.transformItem(
        uuid: String,
        transform: (AttributeItem) -> AttributeItem?
    ): List<AttributeItem> {
        return mapNotNull { item ->
            if (item.uuid == uuid) {
                transform(item)
            } else {
                item
            }
        }
    }

    // Drops destroyed items and, inside the remaining items, destroyed modifiers. It then marks
    // items deletable only while more than one remains, so a single remaining item gets
    // isDeletable false.
    private fun calculateState(items: List<AttributeItem>) {
        val del = items.filter { !it.isDestroyed }.map {
            it.copy(
                modifiers = it.modifiers.filter { modifier -> !modifier.isDestroyed }
            )
        }
        val notDeleted = del.map {
            it.copy(
                isDeletable = del.size > 1
            )
        }
        // The total is the sum of item sums, plus, for each item, the sum of its modifier sums
        // times item.count. Null sums are skipped, and an empty fold falls back to zero in
        // CurrencyCode.XXX. For example, items with sums 10 and null, where the first has count 2
        // and modifier sums 3 and null, give 10 + 3×2 = 16.
        setState {
            copy(
                attributes = notDeleted,
                sum = (notDeleted.fold(
                    initial = null as CurrencyAmount?,
                    operation = { sum, item ->
                        item.sum?.let { sum?.plus(it) ?: it } ?: sum
                    }
                ) ?: CurrencyAmount.zero(CurrencyCode.XXX)).plus(
                    notDeleted.fold(
                        initial = null as CurrencyAmount?,
                        operation = { sum, item ->
                            val modifiersSum = (item.modifiers.fold(
                                initial = null as CurrencyAmount?,
                                operation = { acc, modifier ->
                                    modifier.sum?.let { acc?.plus(it) ?: it } ?: acc
                                }
                            ) ?: CurrencyAmount.zero(CurrencyCode.XXX)).times(item.count)
                            sum?.plus(modifiersSum) ?: modifiersSum
                        }
                    ) ?: CurrencyAmount.zero(CurrencyCode.XXX)
                )
            )
        }
    }
}
