/*
 * Shows paged order history cards, each with a collapsible detail section. PagingDataAdapter diffs
 * pages by historyId and by full equality. onCreateViewHolder assembles the card binding by hand,
 * and onBindViewHolder passes each item to OrderViewHolder.bind along with its stored expanded
 * flag. Expanded flags live in the adapter's expandedStates map, keyed by historyId, so they
 * survive recycling. The holder's click handler flips the flag through a callback and animates the
 * arrow itself. The isTablet resource decides whether the whole card or only the arrow toggles,
 * and whether the price sits in its own view or after the payment type.
 */
package app.orderdetails.contact

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import java.time.format.DateTimeFormatter
import app.partner.history.HistoryOrderUi
import com.bumptech.glide.Glide
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemOrderDetailClientNotesBinding
import ua.obdavo.app.partner.databinding.ItemHistoryOrderBinding
import ua.obdavo.app.partner.domain.models.SupplierState

class OrderHistoryAdapter(
    private val showLocation: Boolean
) : PagingDataAdapter<HistoryOrderUi, OrderHistoryAdapter.OrderViewHolder>(diffCallback) {
    /**
     * An id absent from this map counts as collapsed. Because the flag lives here and not in the
     * holder, a recycled view picks up the right state for whichever item it is bound to next.
     */
    val expandedStates = mutableMapOf<Long, Boolean>()

    /**
     * Each required view is looked up in turn, and the first missing one ends the run block.
     * missingId then still names that view, so the exception below reports it. ivCourierLogo and
     * tvPrice are looked up without a check, and bind reaches them only through safe calls.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_history_order,
            parent,
            false
        )
        // Id обязательного view, которое не удалось найти
        var missingId = R.id.clientNotesContainer
        run {
            val clientNotesContainer = itemView.findViewById<FrameLayout>(missingId) ?: return@run
            missingId = R.id.expandableContainer
            val expandableContainer = itemView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.includeClientNotes
            val includeClientNotes = itemView.findViewById<View>(missingId) ?: return@run
            // The included notes layout is wrapped in its own generated binding, which bind later
            // uses to reach tvNotes.
            val clientNotesBinding = ItemOrderDetailClientNotesBinding.bind(includeClientNotes)
            val ivCourierLogo = itemView.findViewById<ImageView>(R.id.ivCourierLogo)
            missingId = R.id.ivExpandArrow
            val ivExpandArrow = itemView.findViewById<ImageView>(missingId) ?: return@run
            missingId = R.id.locationContainer
            val locationContainer = itemView.findViewById<LinearLayout>(missingId) ?: return@run
            missingId = R.id.rvProducts
            val rvProducts = itemView.findViewById<RecyclerView>(missingId) ?: return@run
            missingId = R.id.tvAddress
            val tvAddress = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvClientName
            val tvClientName = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvClientPhone
            val tvClientPhone = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvCourierName
            val tvCourierName = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvCourierPhone
            val tvCourierPhone = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvDate
            val tvDate = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvLocation
            val tvLocation = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvOrderId
            val tvOrderId = itemView.findViewById<TextView>(missingId) ?: return@run
            missingId = R.id.tvPaymentType
            val tvPaymentType = itemView.findViewById<TextView>(missingId) ?: return@run
            val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
            missingId = R.id.tvStatus
            val tvStatus = itemView.findViewById<TextView>(missingId) ?: return@run
            // This is a non-local return from inside run, so the throw below is reached only when
            // a lookup came back null. The root cast throws if the layout root is not a
            // MaterialCardView.
            return OrderViewHolder(
                ItemHistoryOrderBinding(
                    itemView as MaterialCardView, clientNotesContainer, expandableContainer, clientNotesBinding,
                    ivCourierLogo, ivExpandArrow, locationContainer, rvProducts, tvAddress,
                    tvClientName, tvClientPhone, tvCourierName, tvCourierPhone, tvDate,
                    tvLocation, tvOrderId, tvPaymentType, tvPrice, tvStatus
                )
            )
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // PagingDataAdapter gives null for a placeholder position; such a row is not bound.
        val orderHistoryItem = getItem(position) ?: return

        // The callback flips the stored flag and returns the new value. For example, with no entry
        // for id 42, the first click stores true and returns true, and the second click stores
        // false.
        holder.bind(
            item = orderHistoryItem,
            showLocation = showLocation,
            isExpanded = expandedStates[orderHistoryItem.historyId] ?: false,
            onExpandClick = { historyId ->
                val newState = !(expandedStates[historyId] ?: false)
                expandedStates[historyId] = newState
                newState
            }
        )
    }

    class OrderViewHolder(val binding: ItemHistoryOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each card owns its own products adapter, attached once in init. bind only pushes the
         * current item's orderItems into it.
         */
        private val productsAdapter = com.xwray.groupie.GroupieAdapter()

        /**
         * This is the status color for every state other than REJECTED, so a recycled card that
         * showed a red rejected status gets reset.
         */
        private val defaultTextColor =
            u.a.a.a.v0.m.i1.c.A1(binding.tvStatus.context, android.R.attr.textColorPrimary)
        /**
         * Read once per holder; it selects both the expand target and where the price is shown.
         */
        private val isTablet = binding.root.resources.getBoolean(R.bool.isTablet)

        init {
            with(binding) { rvProducts.adapter = productsAdapter }
        }

        /**
         * Every view must be set from the item on each call, because holders are reused across
         * orders. onExpandClick updates the adapter's flag for the given id and returns the new
         * value.
         */
        fun bind(
            item: HistoryOrderUi,
            showLocation: Boolean,
            isExpanded: Boolean,
            onExpandClick: (Long) -> Boolean,
        ) {
            // The stored state is applied without animation, so a rebound card jumps straight to
            // it; only clicks animate.
            binding.ivExpandArrow.rotation = if (isExpanded) 180f else 0f
            binding.expandableContainer.visibility = if (isExpanded) View.VISIBLE else View.GONE

            // Обработчик клика на стрелку
            val clickReceiver = binding.root.takeIf { isTablet } ?: binding.ivExpandArrow
            // On tablets the whole card toggles the section, and on phones only the arrow does.
            // The listener is replaced on every bind and captures this item's historyId, so a
            // recycled view toggles the order it currently shows.
            clickReceiver.setOnClickListener {
                // The new state comes back from the adapter's map, which keeps the view and the
                // stored flag in step. The arrow turns to 180 degrees when open and back to 0 when
                // closed, over 200 ms.
                val isExpandedState = onExpandClick(item.historyId)
                binding.expandableContainer.visibility = if (isExpandedState) View.VISIBLE else View.GONE
                binding.ivExpandArrow.animate()
                    .rotation(if (isExpandedState) 180f else 0f)
                    .setDuration(200)
            }

            with(binding) {
                // Основная информация (всегда видима)
                tvOrderId.text = item.orderId
                // A null createdAt leaves the date blank. DATE_FORMAT gives only the day and
                // month, for example 05.03.
                tvDate.text = item.createdAt?.let { DATE_FORMAT.format(it) }.orEmpty()

                // Tablets put the price in tvPrice and show the payment type on its own. Phones
                // append the price to the payment type text after a comma.
                if (isTablet) {
                    tvPrice?.text =
                        j0.e.c.x.l.h.K0(item.price, root.context, false, 2)
                    // On tablets a custom-UI order hides the payment type view, while the price in
                    // tvPrice still shows.
                    tvPaymentType.visibility = if (!item.isCustomUi) View.VISIBLE else View.GONE
                    tvPaymentType.setText(u.a.a.a.v0.m.i1.c.E0(item.paymentType))
                } else {
                    tvPaymentType.text =
                        u.a.a.a.v0.m.i1.c.E0(item.paymentType).run {
                            buildString {
                                append(root.context.getString(this@run))
                                val priceWithCurrency = j0.e.c.x.l.h.K0(item.price, root.context, false, 2)
                                // For a custom-UI order the suffix is empty, leaving only the
                                // payment type text. Otherwise the text becomes the payment type,
                                // a comma, and the price.
                                append(", $priceWithCurrency".takeIf { !item.isCustomUi } ?: "")
                            }
                        }
                }

                // Статус
                tvStatus.setTextColor(
                    when (item.supplierState) {
                        // Only rejected orders get the red status color. Every other state goes
                        // back to defaultTextColor, so a recycled card does not keep the red.
                        SupplierState.REJECTED -> root.context.getColor(R.color.accent_red_100)
                        else -> defaultTextColor
                    }
                )

                // Completed orders show their completion date and time through a pattern string.
                // Rejected orders show a heading line with the reason on a second line. Any other
                // state shows an empty status.
                tvStatus.text = when (item.supplierState) {
                    SupplierState.COMPLETED -> {
                        // Both formatters read the same completedBySupplierAt value. For example,
                        // 14:30 on 5 March becomes the pattern arguments 05.03 and 14:30.
                        val date = DATE_FORMAT.format(item.completedBySupplierAt)
                        val time = TIME_FORMAT.format(item.completedBySupplierAt)
                        root.context.getString(R.string.history_status_completed_pattern, date, time)
                    }

                    SupplierState.REJECTED -> {
                        val initialReason = root.context.getString(R.string.history_status_rejected_pattern)
                        // Текст причины отказа по порядковому номеру причины; без текста — комментарий заказа
                        val commentRes = when (item.rejectionReason.ordinal) {
                            0 -> R.string.order_reject_cant_cook_on_time
                            1 -> R.string.order_reject_supplier_is_closed
                            2 -> R.string.order_reject_wrong_price
                            3 -> R.string.order_reject_out_of_stock
                            4 -> R.string.order_reject_customer_cant_wait
                            5 -> R.string.order_reject_customer_made_an_order_by_accident
                            6 -> R.string.order_reject_customer_wants_to_use_a_promo_code
                            7 -> R.string.order_reject_customer_entered_wrong_address
                            8 -> R.string.order_reject_customer_entered_a_different_address
                            9 -> R.string.order_reject_customer_doesnt_respond
                            10 -> R.string.order_reject_no_available_couriers
                            11 -> R.string.order_reject_supplier_doesnt_accept_order
                            12 -> R.string.order_reject_change_form_of_payment
                            13 -> R.string.order_reject_by_user
                            // Ordinals 14 and 15 fall through to the comment. Any ordinal above 15
                            // throws, so reordering or extending the enum changes or breaks this
                            // mapping.
                            14, 15 -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val reasonText = if (commentRes != null) {
                            root.context.getString(commentRes)
                        } else {
                            item.rejectionComment
                        }
                        "$initialReason\n$reasonText"
                    }
                    else -> {
                        ""
                    }
                }

                // Курьер
                with(binding) {
                    // Glide loads the courier logo into the view cropped to a circle, using the
                    // same placeholder resource while loading and on failure. With no logo view,
                    // no request is made.
                    ivCourierLogo?.let { imageView ->
                        Glide.with(imageView.context).load(item.courierLogo)
                            .placeholder(u.a.a.a.v0.m.i1.c.v0(imageView, R.drawable.ic_courier_placeholder))
                            .error(u.a.a.a.v0.m.i1.c.v0(imageView, R.drawable.ic_courier_placeholder))
                            .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                            .into(imageView)
                    }
                    tvCourierPhone.text = item.courierPhone
                    tvCourierName.text = item.courierFirstName

                    // Each bind replaces the listener with one holding this item, so a click dials
                    // the bound order's courier. With no courier phone, the click does nothing.
                    tvCourierPhone.setOnClickListener(
                        CallClickListener(order = item)
                    )
                }

                // Информация о клиенте
                tvClientPhone.text = item.clientPhone
                tvClientName.text = item.clientFirstName
                // The client phone gets its own listener built from this item, replaced on every
                // bind just like the courier one.
                tvClientPhone.setOnClickListener(
                    PhoneCallClickListener(contact = item)
                )

                // Локация
                locationContainer.visibility = if (showLocation) View.VISIBLE else View.GONE
                // showLocation comes from the adapter constructor, so every card in this list
                // shows or hides its location block the same way. The texts are filled either way.
                tvLocation.text = item.locationTitle
                tvAddress.text = item.locationAddress

                // Комментарий клиента
                val hasNotes = !item.clientNotes.isNullOrBlank()
                // Null, empty or whitespace-only notes hide the container. Visibility is set on
                // every bind, so a recycled card never shows a previous order's notes; their text
                // stays in place but hidden.
                clientNotesContainer.visibility = if (hasNotes) View.VISIBLE else View.GONE
                if (hasNotes) {
                    // The comments title, a colon and a space take the Heading1Bold text
                    // appearance, and the note follows in the view's own style.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto the appended
                    // note, and SpannedString stores an immutable copy.
                    binding.includeClientNotes.tvNotes.text = SpannedString(
                        SpannableStringBuilder()
                            .append(
                                "${root.context.getString(R.string.comments_title)}: ",
                                TextAppearanceSpan(
                                    includeClientNotes.tvNotes.context,
                                    R.style.TextAppearance_Rocket_Heading1Bold
                                ),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            .append(item.clientNotes)
                    )
                }

                // Состав заказа (RecyclerView)
                productsAdapter.updateAsync(
                    item.orderItems, true, null
                )
            }
        }

        companion object {
            // Форматтеры для дат
            private val DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM")
            private val TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm")
        }
    }
    
    private companion object {
        /**
         * Items match by historyId, so a reloaded page keeps each card in place and its
         * expandedStates entry still applies to the same order.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<HistoryOrderUi>() {
            override fun areItemsTheSame(oldItem: HistoryOrderUi, newItem: HistoryOrderUi): Boolean =
                oldItem.historyId == newItem.historyId

            // Contents are compared with ==, which calls equals, so any field that equals takes
            // into account triggers a rebind of the card.
            override fun areContentsTheSame(oldItem: HistoryOrderUi, newItem: HistoryOrderUi): Boolean =
                oldItem == newItem

        }
    }
}
