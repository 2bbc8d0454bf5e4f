/*
 * List item for a new order that shows the order ids with the order id in bold, a selection mark
 * on tablets, and a per-second count of the time since the order was created. bind stores the
 * order in the root view's tag. When the view attaches, a coroutine ticker starts in the view
 * tree's lifecycle scope and reads that tag on each tick. The job is tied to detach, either at
 * once or through SetupTimerOnAttachListener when the view is not yet attached.
 */
package app.order.preparing

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.filter.state.NewOrderUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ui.binding.FrameImageTextHolder

/**
 * The order id goes to PreparingOrderItemBase as the item id.
 */
data class NewOrderIdleItem(
    val orderState: NewOrderUi,
    val isSelected: Boolean
) : PreparingOrderItemBase<FrameImageTextHolder>(orderState.id) {

    companion object {

        const val DEFAULT_PARAM = 0

        private fun updateTimer(binding: FrameImageTextHolder) {
            // The order is read from the tag, not from an item, so a recycled view always times
            // the order bound to it last; if there is no tag, the tick does nothing.
            val orderState = binding.root.getTag(R.id.orderState) as? NewOrderUi ?: return

            val period = Duration.between(orderState.createdAt, LocalDateTime.now())
            val minutes = period.toMinutes()

            // Whole seconds minus the whole minutes: 125 seconds elapsed gives minutes 2 and
            // seconds 125 - 120 = 5.
            val seconds = period.seconds - 60 * minutes
            val text = binding.root.context.getString(
                R.string.minutes_and_seconds_pattern_null,
                minutes,
                seconds
            )

            binding.subtitleView.text = text
        }

        // Раз в секунду обновляет время ожидания, пока жив lifecycle владельца view
        fun setupTimer(item: NewOrderIdleItem, binding: FrameImageTextHolder): Job? {
            // Without a lifecycle owner in the view tree, this returns null and no timer runs. The
            // zero initial delay makes the first update happen at once, so the text is not blank
            // for the first second.
            return binding.root.findViewTreeLifecycleOwner()?.let {
                ticker(1000L, 0L).consumeAsFlow()
                    .onEach { updateTimer(binding) }
                    .launchIn(it.lifecycleScope)
            }
        }
    }

    /**
     * A change in order data or in selection counts as new content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is NewOrderIdleItem
                && this.orderState == other.orderState
                && isSelected == other.isSelected
    }

    /**
     * A non-null payload lets RecyclerView rebind the same holder in place, as in the header
     * items.
     */
    override fun getChangePayload(newItem: Item<*>): Any = Unit

    /**
     * Identity is the order id, so a changed order or selection updates the existing row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        val that = other as? NewOrderIdleItem
        return that != null && this.orderState.id == that.orderState.id
    }

    /**
     * id tracks the view being looked up so that the exception names the first missing one. The
     * root view must be a FrameLayout.
     */
    override fun initializeViewBinding(view: View): FrameImageTextHolder {
        var id = R.id.ivSelector
        val selector = view.findViewById<ImageView>(R.id.ivSelector)
        if (selector != null) {
            id = R.id.tvIdle
            val idle = view.findViewById<TextView>(R.id.tvIdle)
            if (idle != null) {
                id = R.id.tvName
                val name = view.findViewById<TextView>(R.id.tvName)
                if (name != null) {
                    id = R.id.tvTime
                    val time = view.findViewById<TextView>(R.id.tvTime)
                    if (time != null) {
                        return FrameImageTextHolder(view as FrameLayout, selector, idle, name, time)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bind(viewBinding: FrameImageTextHolder, position: Int) {
        // Set on every bind so that a running timer switches to the new order when the holder is
        // reused.
        viewBinding.root.setTag(R.id.orderState, orderState)
        // The selection icon shows only when the boolean resource marks a tablet and this order is
        // selected.
        viewBinding.iconView.isVisible = viewBinding.root.resources.getBoolean(R.bool.isTablet)
                && isSelected
        // Builds "id - orderId" and bolds only the orderId part, from its start index to the end,
        // then wraps the result in an immutable SpannedString.
        viewBinding.titleView.text = SpannableStringBuilder().apply {
            append(orderState.orderIds.id)
            append(" - ")

            val span = StyleSpan(Typeface.BOLD)
            val startIndex = this.length
            append(orderState.orderIds.orderId)
            this.setSpan(span, startIndex, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let { SpannedString(it) }
    }

    // Запускает таймер, когда view прикреплено к окну, и отменяет его при откреплении
    override fun onViewAttachedToWindow(viewHolder: GroupieViewHolder<FrameImageTextHolder>) {
        val binding = viewHolder.binding
        // setupTimer needs an attached view to find the lifecycle owner, so a detached view defers
        // the start to SetupTimerOnAttachListener.
        if (binding.root.isAttachedToWindow) {
            setupTimer(this, binding).let { job ->
                if (binding.root.isAttachedToWindow) {
                    // The job may be null here when no lifecycle owner was found; it is still
                    // handed to ViewJobCancelListener.
                    binding.root.addOnAttachStateChangeListener(ViewJobCancelListener(binding.root, job))
                } else {
                    job?.cancel()
                }
            }
        } else {
            binding.root.addOnAttachStateChangeListener(SetupTimerOnAttachListener(binding.root, this, binding))
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_new_idle_order
    }
}
