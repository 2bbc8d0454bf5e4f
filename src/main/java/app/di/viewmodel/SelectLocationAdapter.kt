/*
 * Shows location rows in a RecyclerView and reports row taps by location id through a listener.
 * Submitted lists are diffed by id. If an item differs only in its selection flag, the diff
 * returns a payload and the three-argument bind updates just the check box; otherwise the full
 * bind sets every view. Each view holder keeps the item last bound to it, so its single click
 * listener reports the current item's id.
 */
package app.di.viewmodel

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.ScheduleState
import ua.obdavo.app.partner.databinding.FragmentSelectLocationItemBinding
import ui.extensions.inflate

class SelectLocationAdapter(
    private val itemCheckListener: OnLocationCheckListener
) : ListAdapter<LocationUiModel, RecyclerView.ViewHolder>(diffCallback) {

    interface OnLocationCheckListener {
        fun onLocationClicked(locationId: Long)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FragmentSelectLocationItemBinding.bind(parent.inflate(R.layout.fragment_select_location_item))

        return LocationViewHolder(binding, itemCheckListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LocationViewHolder
        val item = getItem(position)
        // Stored so the click listener, set once in the holder's init, reports the id of the item
        // bound now rather than the first item bound.
        holder.locItem = item

        // Sums the three counts, e.g. 2 waiting + 1 preparing + 0 prepared = 3.
        val totalOrders = item.ordersWaitingForAcceptance + item.ordersPreparing + item.ordersPrepared

        val b = holder.binding
        b.vCheckBox.isChecked = item.isSelected
        b.vTitle.text = item.title
        b.vAddress.text = item.address
        // vNoOrders shows only when the total is zero and the state is not Closed. So counts of 0,
        // 0, 0 with Paused or a null state show it, and with Closed hide it.
        b.vNoOrders.isVisible = totalOrders == 0 && item.scheduleState != ScheduleState.Closed

        // Each count badge is hidden at zero, but its text is still set, so a hidden badge holds
        // "0".
        b.vNewOrders.isVisible = item.ordersWaitingForAcceptance > 0
        b.vNewOrders.text = item.ordersWaitingForAcceptance.toString()

        b.vPreparingOrders.isVisible = item.ordersPreparing > 0
        b.vPreparingOrders.text = item.ordersPreparing.toString()

        b.vPreparedOrders.isVisible = item.ordersPrepared > 0
        b.vPreparedOrders.text = item.ordersPrepared.toString()

        // A null or other schedule state hides both vPaused and vClosed.
        b.vPaused.isVisible = item.scheduleState == ScheduleState.Paused
        b.vClosed.isVisible = item.scheduleState == ScheduleState.Closed
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as LocationViewHolder

        if (payloads.isEmpty()) {
            // An empty payload list means a full bind; the base implementation passes it on to the
            // two-argument onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the selection changed: update the check box alone
            val item = getItem(position)
            holder.binding.vCheckBox.isChecked = item.isSelected
        }
    }

    class LocationViewHolder(
        val binding: FragmentSelectLocationItemBinding,
        private val itemCheckListener: OnLocationCheckListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The check box does not take taps itself, so the row's click listener handles
            // selection and the box only mirrors isSelected.
            binding.vCheckBox.isClickable = false
            binding.vCheckBox.isFocusable = false
            binding.root.setOnClickListener {
                // Reads locItem at click time; the full bind assigns it, and a click before any
                // bind would throw on the uninitialized lateinit.
                itemCheckListener.onLocationClicked(locItem.id)
            }
        }

        lateinit var locItem: LocationUiModel
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LocationUiModel>() {

            override fun areItemsTheSame(
                oldItem: LocationUiModel,
                newItem: LocationUiModel
            ): Boolean {
                // Rows are matched by id, so a location keeps its row when its fields change or
                // the list is reordered.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: LocationUiModel,
                newItem: LocationUiModel
            ): Boolean {
                // Data-class equality compares every field, so any change to a row's values counts
                // as a content change.
                return oldItem == newItem
            }

            // For example, if the old item has isSelected false and the new one has true with all
            // other fields equal, the copy of the old item equals the new one and the payload is
            // returned. If the title also changed, the copy differs, so the result is null.
            override fun getChangePayload(oldItem: LocationUiModel, newItem: LocationUiModel): Any? {
                // A difference in selection alone gives this payload, and the partial bind then
                // updates only the check box; null means a full rebind.
                return when {
                    (oldItem.isSelected != newItem.isSelected &&
                        oldItem.copy(isSelected = newItem.isSelected) == newItem) -> {
                        "isSelected"
                    }
                    else -> null
                }
            }
        }
    }
}
