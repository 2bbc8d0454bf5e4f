/*
 * Renders one prepared-order row with the order id and a styled number, a circle-cropped courier
 * logo, and a courier status or countdown label. bind stores the state in the root's orderState
 * tag. Attaching the view starts a one-minute ticker in the view tree's lifecycle scope, which
 * rereads that tag and reruns setCourierLabel, so the countdown stays current across rebinds.
 * Listeners tie the ticker job to the view's attachment, and diffing matches rows by order id.
 */
package app.order.preparing

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.domain.models.Order
import androidx.viewbinding.ViewBinding
import app.filter.state.PreparedOrderUi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.time.Duration
import java.time.LocalDateTime
import kotlin.math.absoluteValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemPreparedOrderBinding

data class PreparedOrderItem(
    private val orderState: PreparedOrderUi,
    private val isSelected: Boolean
) : PreparingOrderItemBase<ItemPreparedOrderBinding>(id = orderState.id) {

    override fun initializeViewBinding(view: View): ItemPreparedOrderBinding = ItemPreparedOrderBinding.bind(view)

    override fun bind(viewBinding: ItemPreparedOrderBinding, position: Int) {
        with(viewBinding as ItemPreparedOrderBinding) {
            // The state is stored on the root because the minute ticker outlives a single bind and
            // must always read the most recently bound order.
            root.setTag(R.id.orderState, orderState)
            // On phones the marker stays hidden even for the selected order; it shows only when
            // the tablet flag is true.
            ivSelector.isVisible = root.resources.getBoolean(R.bool.isTablet) && isSelected
            // Builds "id-number" with only the number in the heading appearance; for id 12 and
            // number 7 the text is 12-7 and only 7 is styled.
            tvOrderId.text = SpannedString(
                SpannableStringBuilder()
                    .append(orderState.orderIds.id)
                    .append("-")
                    .append(
                        orderState.orderIds.number,
                        TextAppearanceSpan(tvOrderId.context, R.style.TextAppearance_Rocket_Heading1Bold),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            )
            Glide.with(ivCourierLogo.context).load(orderState.courierLogo)
                .placeholder(c.v0(ivCourierLogo, R.drawable.ic_courier_placeholder))
                .error(c.v0(ivCourierLogo, R.drawable.ic_courier_search))
                .apply(RequestOptions.circleCropTransform())
                .into(ivCourierLogo)
            setCourierLabel(tvCourierLabel, orderState)
        }
    }

    override fun onViewAttachedToWindow(viewHolder: GroupieViewHolder<ItemPreparedOrderBinding>) {
        val viewBinding = viewHolder.binding as ItemPreparedOrderBinding
        val rootView = viewBinding.root

        // If the root is not attached yet, starting the timer is deferred to an attach listener;
        // otherwise it starts now.
        if (!rootView.isAttachedToWindow) {
            rootView.addOnAttachStateChangeListener(PreparedOrderAttachListener(rootView, this, viewBinding))
        } else {
            val job = startTimer(this, viewBinding)
            // Attachment is checked again after starting because the root may have detached in
            // between; if so, the job is cancelled at once instead of being left running.
            if (!rootView.isAttachedToWindow) {
                job?.cancel()
            } else {
                rootView.addOnAttachStateChangeListener(ViewJobCancelListener(rootView, job))
            }
        }
    }

    @Suppress("MagicNumber")
    fun setCourierLabel(label: TextView, orderState: PreparedOrderUi) {
        // The colour is reset on every call because a recycled view, or an earlier overdue tick,
        // may have left the red colour set.
        label.setTextColor(label.context.getColor(R.color.primary_light))
        when {
            // Branch order matters: an unassigned courier shows the searching text whatever
            // courierState holds.
            !orderState.isCourierAssigned -> label.setText(R.string.cooking_order_searching)
            orderState.courierState == Order.CourierState.WAITING_FOR_SUPPLIER ||
                orderState.courierState == Order.CourierState.AT_SUPPLIER_ADDRESS ->
                label.setText(R.string.cooking_order_arrived)
            orderState.courierState == Order.CourierState.ON_WAY_TO_SUPPLIER -> {
                if (orderState.courierTimeToSupplier == null) {
                    label.setText(R.string.cooking_order_on_my_way)
                } else {
                    // Minutes truncate toward zero. An arrival 90 s ahead shows 1 with the normal
                    // pattern. Arrival 3 min 30 s overdue gives -3, shown red as 3 with the plus
                    // pattern. Exactly now gives 0 with the normal pattern.
                    val duration = Duration.between(LocalDateTime.now(), orderState.courierTimeToSupplier)
                    if (duration.isNegative) {
                        label.setTextColor(label.context.getColor(R.color.accent_red_100))
                        label.text = label.context.getString(R.string.minutes_plus_pattern, duration.toMinutes().absoluteValue)
                    } else {
                        label.text = label.context.getString(R.string.minutes_pattern, duration.toMinutes())
                    }
                }
            }
            else -> label.text = null
        }
    }

    /**
     * A non-null payload lets RecyclerView rebind the same holder in place instead of animating a
     * change between two holders.
     */
    override fun getChangePayload(newItem: Item<*>): Any = Unit

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PreparedOrderItem && orderState == other.orderState && isSelected == other.isSelected

    override fun isSameAs(other: Item<*>): Boolean =
        other is PreparedOrderItem && orderState.id == other.orderState.id

    override fun getLayout(): Int = R.layout.item_prepared_order

    companion object {
        private const val DEFAULT_VALUE = 0

        // Refreshes the courier label once a minute within the view's lifecycle scope.
        fun startTimer(item: PreparedOrderItem, binding: ItemPreparedOrderBinding): Job? {
            // Returns null and starts nothing when the view tree has no lifecycle owner; the
            // launched job also ends with that lifecycle.
            return binding.root.findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
                scope.run {
                    // Both delays are 60 seconds, so the first refresh comes a minute after
                    // attach; bind has already set the initial label.
                    ticker(60_000L, 60_000L)
                        .consumeAsFlow()
                        .onEach {
                            val state = binding.root.getTag(R.id.orderState) as? PreparedOrderUi
                            if (state != null) {
                                item.setCourierLabel(binding.tvCourierLabel, state)
                            }
                        }
                        .launchIn(scope)
                }
            }
        }
    }
}
