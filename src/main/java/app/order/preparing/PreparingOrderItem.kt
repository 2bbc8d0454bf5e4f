/*
 * Shows one order in preparation as a list row: an idle notice with its planned start while that
 * start lies ahead, otherwise preparation progress, the order number, a courier logo and a courier
 * status. bind sets the selector and tag, then delegates to bindState, which picks its branch by
 * comparing startPreparingAt with the current clock. Because that output depends on the time,
 * onViewAttachedToWindow starts a ticker that reruns bindState every five seconds, either at once
 * or through a one-shot attach listener. Identity follows the order id, while content, equality
 * and hash also count the selection flag.
 */
package app.order.preparing

import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.filter.state.PreparingOrderUi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.consumeAsFlow
import ua.obdavo.app.partner.R
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.databinding.ItemPreparingOrderBinding
import com.xwray.groupie.viewbinding.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * Passes orderState.id to the base as the item id; selected only affects the tablet selector and
 * the equality checks.
 */
class PreparingOrderItem(
    val orderState: PreparingOrderUi,
    private val selected: Boolean
) : PreparingOrderItemBase<ItemPreparingOrderBinding>(orderState.id) {


    /**
     * The formatters are immutable, so one shared pair serves every item.
     */
    companion object {

        private val dayMonthFormat = DateTimeFormatter.ofPattern("dd/MM")
        private val hourMinuteFormat = DateTimeFormatter.ofPattern("HH:mm")

        // Rebinds the item every 5 seconds within the view's lifecycle scope
        fun startTicker(item: PreparingOrderItem, binding: ItemPreparingOrderBinding) =
            binding.root.findViewTreeLifecycleOwner()?.run {
                // The first tick fires after 5 seconds because bind has already drawn the current
                // state. The job runs in lifecycleScope, so it ends when that lifecycle is
                // destroyed. When the view tree has no lifecycle owner, the function returns null
                // and nothing ticks.
                ticker(5000L, initialDelayMillis = 5000L)
                    .consumeAsFlow()
                    .onEach { item.bindState(binding, item.orderState) }
                    .launchIn(lifecycleScope)
            }

        /**
         * A one-shot listener for rows that are not yet in a window. It starts the ticker on the
         * first attach.
         */
        private class TimerAttachListener(
            private val view: View,
            private val item: PreparingOrderItem,
            private val binding: ItemPreparingOrderBinding
        ) : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(p0: View) {
                // The listener removes itself before starting, so a later detach and reattach
                // cannot start a second ticker through it.
                view.removeOnAttachStateChangeListener(this)
                startTicker(item, binding)
            }

            override fun onViewDetachedFromWindow(p0: View) {
            }
        }

        /**
         * Cancels the given job on the first detach and then unregisters itself. A null job only
         * removes the listener.
         */
        private class JobCancelOnDetachListener(
            private val view: View,
            private val job: Job?
        ) : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(p0: View) {
            }

            override fun onViewDetachedFromWindow(p0: View) {
                job?.cancel()
                view.removeOnAttachStateChangeListener(this)
            }
        }
    }

    /**
     * Groupie also uses this layout id as the default view type.
     */
    override fun getLayout() = R.layout.item_preparing_order

    /**
     * Runs only after isSameAs matches on the order id. Any change in the state or the selection
     * makes the row rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PreparingOrderItem && orderState == other.orderState && selected == other.selected

    override fun isSameAs(other: Item<*>): Boolean =
        other is PreparingOrderItem && orderState.id == other.orderState.id

    override fun bind(viewBinding: ItemPreparingOrderBinding, position: Int) {
        // The tag is reset on every bind, so a recycled view carries the state of the item now
        // bound to it.
        viewBinding.root.setTag(R.id.orderState, orderState)
        // The selector is shown only when both conditions hold: a tablet resource and a selected
        // item.
        viewBinding.ivSelector.isVisible = viewBinding.root.resources.getBoolean(R.bool.isTablet) && selected
        bindState(viewBinding, orderState)
    }

    private fun bindState(binding: ItemPreparingOrderBinding, orderState: PreparingOrderUi) {
        when {
            // The idle branch needs both the idle flag and a start time still in the future. An
            // idle order with a null or past start falls through to the running branch.
            orderState.isIdle && orderState.startPreparingAt?.isAfter(LocalDateTime.now()) == true -> {
                binding.idleContainer.isVisible = true
                binding.nonIdleContainer.isVisible = false
                binding.tvIdleDescription.text =
                    binding.root.context.getString(R.string.order_idle_desc, orderState.orderId)

                val time = orderState.startPreparingAt
                if (time != null) {
                    val idleStartTime = when {
                        // The label reads today or tomorrow, otherwise the dd/MM date. For
                        // example, 9 March gives "09/03".
                        time.toLocalDate() == LocalDate.now() -> binding.root.context.getString(R.string.today)
                        c.d1(time) -> binding.root.context.getString(R.string.tomorrow)
                        else -> dayMonthFormat.format(time)
                    }

                    binding.tvIdleTitle.text =
                        binding.root.context.getString(
                            R.string.preparing_idle_template,
                            idleStartTime,
                            hourMinuteFormat.format(time)
                        )
                }
            }

            else -> {
                binding.idleContainer.isVisible = false
                binding.nonIdleContainer.isVisible = true

                // preparationTime is taken as minutes, so 15 gives a 15-minute estimate.
                val estimatedPrepareTime = Duration.ofMinutes(orderState.preparationTime)
                // This is the time elapsed since startPreparingAt. A start at 10:00 with now at
                // 10:07 gives 7 minutes. A null start gives zero, and a future start gives a
                // negative duration.
                val timeLeft = Duration.between(orderState.startPreparingAt ?: LocalDateTime.now(), LocalDateTime.now())
                binding.timeProgress.setTimes(
                    initial = estimatedPrepareTime,
                    passed = timeLeft,
                    startAfter = LocalDateTime.now()
                )

                val context = binding.tvOrderId.context
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold heading style on the suffix alone. For
                // example, id "A12" and order id "7" give "A12-7" with only "7" styled.
                val orderSuffixSpan =
                    TextAppearanceSpan(context, R.style.TextAppearance_Rocket_Heading1Bold)
                binding.tvOrderId.text = buildSpannedString {
                    append(orderState.orderIds.id)
                    append("-")
                    append(orderState.orderIds.orderId, orderSuffixSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                // The placeholder shows while the logo loads and the error drawable shows if it
                // fails. Both are circle-cropped like the logo.
                Glide.with(binding.ivCourierLogo.context)
                    .load(orderState.courierLogo)
                    .placeholder(
                        c.v0(
                            binding.ivCourierLogo,
                            R.drawable.ic_courier_placeholder
                        )
                    )
                    .error(
                        c.v0(
                            binding.ivCourierLogo,
                            R.drawable.ic_courier_search
                        )
                    )
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.ivCourierLogo)

                binding.tvCourierLabel.run {
                    // The color is reset on every bind because the late branch turns it red, and a
                    // recycled or re-ticked view would otherwise keep red.
                    setTextColor(this.context.getColor(R.color.primary_light))
                    when {
                        // An unassigned courier always shows the searching text, whatever
                        // courierState holds.
                        orderState.isCourierAssigned.not() -> {
                            setText(R.string.cooking_order_searching)
                        }

                        // courier states are matched by their declaration order
                        else -> when (orderState.courierState.ordinal) {
                            0, 3 -> {
                                setText(R.string.cooking_order_arrived)
                            }

                            2 -> {
                                if (orderState.courierTimeToSupplier != null) {
                                    val etaTime = orderState.courierTimeToSupplier

                                    // Duration.toMinutes truncates toward zero. An ETA 3 minutes
                                    // past gives -3 and shows 3 in red. An ETA 59 seconds ahead
                                    // gives 0. An ETA 30 seconds past shows 0 in red, because
                                    // isNegative is still true.
                                    val timeDiff =
                                        Duration.between(LocalDateTime.now(), etaTime)

                                    if (timeDiff.isNegative) {
                                        setTextColor(this.context.getColor(R.color.accent_red_100))
                                        text = binding.tvCourierLabel.context.getString(
                                            R.string.minutes_plus_pattern,
                                            abs(timeDiff.toMinutes())
                                        )
                                    } else {
                                        text = binding.tvCourierLabel.context.getString(
                                            R.string.minutes_pattern,
                                            timeDiff.toMinutes()
                                        )
                                    }
                                } else {
                                    setText(R.string.cooking_order_on_my_way)
                                }
                            }

                            else -> {
                                // Other ordinals clear the label, so a recycled view keeps no
                                // earlier status.
                                text = null
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same fields as equals, so equal items hash alike. A selected item adds 1 to the
     * state's hash times 31.
     */
    override fun hashCode(): Int = 31 * orderState.hashCode() + (if (selected) 1 else 0)

    override fun equals(other: Any?): Boolean =
        this === other || other is PreparingOrderItem && orderState == other.orderState && selected == other.selected

    override fun toString() = "PreparingOrderItem(orderState=$orderState, isSelected=$selected)"

    /**
     * A non-null payload lets RecyclerView's default animator rebind the existing holder in place
     * instead of cross-fading a new one.
     */
    override fun getChangePayload(newItem: Item<*>): Any = Unit

    override fun initializeViewBinding(view: View): ItemPreparingOrderBinding {
        return ItemPreparingOrderBinding.bind(view)
    }

    /**
     * An attached root starts the ticker now and gets a listener that cancels the job on detach.
     * An unattached root defers the start to an attach listener.
     */
    override fun onViewAttachedToWindow(viewHolder: GroupieViewHolder<ItemPreparingOrderBinding>) {
        val binding = viewHolder.binding
        if (binding.root.isAttachedToWindow) {
            val job = startTicker(this, binding)
            // The second check catches a root that left the window while the ticker was being
            // started; that job is cancelled at once instead of rebinding a detached view.
            if (binding.root.isAttachedToWindow) {
                binding.root.addOnAttachStateChangeListener(
                    ViewJobCancelListener(
                        binding.root,
                        job
                    )
                )
            } else {
                job?.cancel()
            }
        } else {
            binding.root.addOnAttachStateChangeListener(
                app.order.preparing.TimerAttachListener(
                    binding.root,
                    this,
                    binding
                )
            )
        }
    }

}
