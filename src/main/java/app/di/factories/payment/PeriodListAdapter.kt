/*
 * Shows a list of Period items plus one extra trailing "add" row in a RecyclerView. Layout
 * resource ids double as view types. Both row kinds call the shared onEditClicked callback: a
 * period row passes its Period, and the add row passes null. The enabled flag is read only at bind
 * time, so changing it affects only rows bound afterwards.
 */
package app.di.factories.payment

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import u.a.a.a.v0.m.i1.R0
import u.a.a.a.v0.m.i1.w0
import u.a.a.a.v0.m.i1.x0
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ViewPeriodItemBinding
import ua.obdavo.app.partner.databinding.ViewScheduleAddBinding
import ua.obdavo.app.partner.domain.models.Period

class PeriodListAdapter(
    private val onEditClicked: (Period?) -> Unit
) : ListAdapter<Period, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var enabled = true

    /**
     * One is added for the add row, so an empty list still shows that single row.
     */
    override fun getItemCount(): Int = super.getItemCount().plus(1)

    override fun getItemViewType(position: Int): Int {
        // Example: three periods give itemCount 4, so position 3 is the add row and positions 0 to
        // 2 are periods.
        return if (position == itemCount - 1) R.layout.view_schedule_add else R.layout.view_period_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PeriodViewHolder) {
            // Only positions below the list size reach here, because the last position always
            // binds a ScheduleAddViewHolder.
            val item: Period = getItem(position)
            val actualEnabled = enabled
            // The listener is set again on every bind because holders are recycled and must
            // capture the current item.
            holder.binding.root.setOnClickListener { holder.onEditClicked(item) }
            with(holder.binding.root) {
                // Disabled rows are dimmed to 0.2 alpha and made unclickable through isEnabled.
                alpha = if (actualEnabled) 1f else 0.2f
                text = "${item.w0()}-${item.x0()}"
                isEnabled = actualEnabled
            }
        } else if (holder is ScheduleAddViewHolder) {
            val actualEnabled = enabled
            with(holder.binding.root) {
                alpha = if (actualEnabled) 1f else 0.2f
                isEnabled = actualEnabled
            }
        }
    }

    /**
     * Any view type other than the two layouts throws, and the message names the resource entry.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.view_period_item -> PeriodViewHolder(
                ViewPeriodItemBinding.bind(parent.R0(R.layout.view_period_item)),
                onEditClicked = onEditClicked
            )
            R.layout.view_schedule_add -> ScheduleAddViewHolder(
                ViewScheduleAddBinding.bind(parent.R0(R.layout.view_schedule_add)),
                onEditClicked = onEditClicked
            )
            else -> throw Throwable("viewType = ${parent.context.resources.getResourceEntryName(viewType)} not found")
        }

    class PeriodViewHolder(
        val binding: ViewPeriodItemBinding,
        val onEditClicked: (Period?) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    class ScheduleAddViewHolder(
        val binding: ViewScheduleAddBinding,
        onEditClicked: (Period?) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is set once at creation because this row carries no item and always reports
         * null.
         */
        init {
            binding.root.setOnClickListener {
                onEditClicked(null)
            }
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Period> = object : DiffUtil.ItemCallback<Period>() {
            override fun areItemsTheSame(
                oldItem: Period,
                newItem: Period
            ): Boolean {
                // Identity is plain equality, so an item whose fields change is diffed as a
                // removal plus an insertion, not an in-place update.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: Period,
                newItem: Period
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

}
