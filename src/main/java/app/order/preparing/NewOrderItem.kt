/*
 * Renders one new order as a Groupie list row and keeps its elapsed-time text live while the row
 * is on screen. bind stores the order state in the root view's tag and sets the selector and the
 * order-id text. When the view attaches, a once-per-second ticker starts and each tick reads that
 * tag back through NewOrderItemTimerTask. Detach listeners cancel the ticker job, and the job also
 * runs in the lifecycle owner's scope. Diffing treats rows with the same order id as the same
 * item, and rows with equal state and selection as having the same content.
 */
package app.order.preparing

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.filter.state.NewOrderUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.consumeAsFlow
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemNewOrderBinding

class NewOrderItem(
    val orderState: NewOrderUi,
    val selected: Boolean
) : PreparingOrderItemBase<ItemNewOrderBinding>(orderState.id) {

    companion object {

        /**
         * Returns null when the view tree has no lifecycle owner, so callers treat the job as
         * optional. ticker(1000L, 0L) emits at once and then every second. The job lives in
         * lifecycleScope, so it also ends when the owner is destroyed.
         */
        fun startTimer(item: NewOrderItem, binding: ItemNewOrderBinding): Job? {
            val root = binding.root
            val lifecycleOwner = root.findViewTreeLifecycleOwner()
            return lifecycleOwner?.lifecycleScope?.let { coroutine ->
                ticker(1000L, 0L)
                    .consumeAsFlow()
                    .onEach(NewOrderItemTimerTask(item, binding)::run)
                    .launchIn(coroutine)
            }
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is NewOrderItem && orderState.id == other.orderState.id
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Selection is part of the content, so toggling it alone triggers a rebind.
        return other is NewOrderItem && orderState == other.orderState && selected == other.selected
    }

    /**
     * A non-null payload lets the change reuse the existing view holder instead of running a
     * change animation with another one; Unit carries no data.
     */
    override fun getChangePayload(newItem: Item<*>): Any = Unit

    override fun initializeViewBinding(view: View): ItemNewOrderBinding {
        return ItemNewOrderBinding.bind(view)
    }

    /**
     * If the view is already attached, the timer starts now. If not, the start is deferred to
     * NewOrderItemAttachListener.
     */
    override fun onViewAttachedToWindow(viewHolder: GroupieViewHolder<ItemNewOrderBinding>) {
        val binding = viewHolder.binding
        val root = binding.root

        if (root.isAttachedToWindow) {
            val job = NewOrderItem.startTimer(this, binding)
            // Re-checked after starting: if the root detached meanwhile, the job is cancelled at
            // once instead of waiting for a detach event that already passed.
            if (root.isAttachedToWindow) {
                root.addOnAttachStateChangeListener(ViewJobCancelListener(root, job))
            } else {
                job?.cancel()
            }
        } else {
            root.addOnAttachStateChangeListener(NewOrderItemAttachListener(root, this, binding))
        }
    }

    override fun bind(viewBinding: ItemNewOrderBinding, position: Int) {
        val root = viewBinding.root
        // The ticker reads this tag on every tick, so a recycled view shows the order bound most
        // recently, not the one it was first started with.
        root.setTag(R.id.orderState, orderState)
        // The selector appears only when the isTablet resource is true and this row is selected.
        viewBinding.ivSelector.isVisible = root.resources.getBoolean(R.bool.isTablet) && selected
        with(viewBinding.tvName) {
            val orangeSpan = TextAppearanceSpan(context, R.style.TextAppearance_Rocket_Heading1Bold)
            // Builds prefix, "-", number with only the number styled; e.g. prefix "A" and number
            // "17" show "A-17" with "17" in the heading appearance.
            val ids = SpannableStringBuilder().apply {
                append(orderState.orderIds.prefix)
                append("-")
                append(orderState.orderIds.number, orangeSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            text = SpannedString(ids)
        }
    }

    override fun getLayout(): Int = R.layout.item_new_order

    override fun toString(): String =
        "NewOrderItem(orderState=$orderState, isSelected=$selected)"

    /**
     * Compares the same fields as hasSameContentAs; hashCode below combines them the same way.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NewOrderItem) return false

        if (orderState != other.orderState) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderState.hashCode()
        result = 31 * result + if (selected) 1 else 0
        return result
    }
}
