/*
 * Lists supplier locations, one row per location, showing the title, address, today's sorted
 * periods and a status area. ListAdapter diffs submitted lists by supplierId and by equality.
 * onBindViewHolder fills a row and stores its supplierId in the holder. Each holder attaches its
 * click listeners once, in init, and they read that stored id at tap time. All listeners ignore
 * taps that come within 500 ms of the previous tap. The open and paused views open pop-up menus
 * handled by PauseResumeMenuListener.
 */
package app.di.factories.screen.detail

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.orders.model.SupplierLocationWithSchedule
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.ScheduleState
import ua.obdavo.app.partner.domain.models.SupplierStatus
import ua.obdavo.app.partner.databinding.FragmentMultilocationSettingsItemBinding
import ui.extensions.inflate

/**
 * showOpenControls is handed to every holder as its compact flag. That flag picks where item taps
 * are caught and whether long schedules get a trailing space.
 */
class ScheduleAdapter(
    private val callbacks: AdapterCallbacks,
    private val showOpenControls: Boolean
) : ListAdapter<SupplierLocationWithSchedule, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Each callback receives the supplierId of the tapped row. Within this file only onItemClick
     * is called directly; the pop-ups pass the holder to PauseResumeMenuListener.
     */
    interface AdapterCallbacks {
        fun onStatusClick(supplierId: Long)
        fun onItemClick(supplierId: Long)
        fun onScheduleClick(supplierId: Long)
        fun onPauseClicked(supplierId: Long)
        fun onResumeClicked(supplierId: Long)
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FragmentMultilocationSettingsItemBinding.bind(
            parent.inflate(R.layout.fragment_multilocation_settings_item)
        )
        return ScheduleViewHolder(binding, callbacks, showOpenControls)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ScheduleViewHolder.
        val scheduleViewHolder = holder as ScheduleViewHolder
        val item = getItem(position)
        // This must be set on every bind. The init listeners read supplierId when tapped, so
        // without it a recycled holder would act on its previous location.
        scheduleViewHolder.supplierId = item.supplierId

        val supplierStatus = item.supplierStatus
        val supplierActive = supplierStatus == SupplierStatus.Active

        val binding: FragmentMultilocationSettingsItemBinding = scheduleViewHolder.binding

        // Location title
        binding.tvTitle.text = item.title

        // Address
        binding.tvAddress.text = item.address

        // Today's schedule
        val schedule = item.todaySchedule
        // Periods are sorted by PeriodFromTimeComparator, formatted by PeriodLabelFormatter and
        // joined with the default ", " separator. An empty list gives an empty string.
        val period = schedule.periods
            .sortedWith(PeriodFromTimeComparator())
            .joinToString(transform = PeriodLabelFormatter)

        // Only compact rows with more than two periods get a trailing space. For example, three
        // periods A, B, C show "A, B, C " and two show "A, B".
        binding.tvSchedule.text =
            if (scheduleViewHolder.compact && schedule.periods.size > 2) {
                "$period "
            } else {
                period
            }

        // Open spots
        // Paused spots
        // Closed spots
        // Inactive
        val scheduleState = item.scheduleState
        // At most one of these three views is visible, and only for an Active supplier. A schedule
        // state outside the three cases shows none of them.
        binding.vOpenGroup.setVisibility(
            if (supplierActive && scheduleState == ScheduleState.Open) View.VISIBLE else View.GONE
        )
        binding.vPausedGroup.setVisibility(
            if (supplierActive && scheduleState == ScheduleState.Paused) View.VISIBLE else View.GONE
        )
        binding.tvClosed.setVisibility(
            if (supplierActive && scheduleState == ScheduleState.Closed) View.VISIBLE else View.GONE
        )
        binding.tvNotActiveStatus.setVisibility(
            if (supplierActive) View.GONE else View.VISIBLE
        )

        // The text is set on every bind, even while the view is hidden. Statuses that are not
        // listed fall to the else branch and share the signing-documents string with Active.
        binding.tvNotActiveStatus.setText(
            when (supplierStatus) {
                SupplierStatus.New -> R.string.multilocation_settings_status_new
                SupplierStatus.Active -> R.string.multilocation_settings_status_signing_documents
                SupplierStatus.Draft -> R.string.multilocation_settings_status_draft
                SupplierStatus.Blocked -> R.string.multilocation_settings_status_blocked
                SupplierStatus.UpdatingMenu -> R.string.multilocation_settings_status_updating_menu
                else -> R.string.multilocation_settings_status_signing_documents
            }
        )
    }

    class ScheduleViewHolder(
        val binding: FragmentMultilocationSettingsItemBinding,
        val callbacks: AdapterCallbacks,
        val compact: Boolean
    ) : RecyclerView.ViewHolder(binding.getRoot()) {

        /**
         * Holds 0 until the first bind; onBindViewHolder overwrites it each time.
         */
        var supplierId: Long = 0

        /** The location the pause/resume pop-up acts on. */
        val item: Long get() = supplierId

        init {
            // Compact rows catch item taps only on vScheduleGroup, and that view is nullable in
            // the binding. If the view is absent, compact rows get no item listener. Full rows
            // catch taps anywhere on the root.
            if (compact) {
                binding.vScheduleGroup?.setOnClickListener(object : View.OnClickListener {
                    var mLastClickTime: Long = 0

                    override fun onClick(v: View) {
                        // The timestamp updates on every tap, even ignored ones. For example, taps
                        // at 1000, 1300 and 1700 ms fire only the first, since 1300 ≤ 1500 and
                        // 1700 ≤ 1800.
                        if (SystemClock.elapsedRealtime() > mLastClickTime + 500) {
                            callbacks.onItemClick(supplierId)
                        }
                        mLastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            } else {
                binding.getRoot().setOnClickListener(object : View.OnClickListener {
                    var mLastClickTime: Long = 0

                    override fun onClick(v: View) {
                        if (SystemClock.elapsedRealtime() > mLastClickTime + 500) {
                            callbacks.onItemClick(supplierId)
                        }
                        mLastClickTime = SystemClock.elapsedRealtime()
                    }
                })
            }
            // A fresh pop-up is built on each accepted tap and anchored to the tapped view. It
            // gets the holder, so the chosen action uses the supplierId at selection time.
            binding.vOpenGroup.setOnClickListener(object : View.OnClickListener {
                var mLastClickTime: Long = 0

                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() > mLastClickTime + 500) {
                        val context = binding.root.context
                        val popup = PopupMenu(context, v)
                        //inflating menu from xml resource
                        popup.inflate(R.menu.menu_multilocation_settings_for_open)
                        //adding click listener
                        popup.setOnMenuItemClickListener(PauseResumeMenuListener(this@ScheduleViewHolder))


                        //displaying the popup
                        popup.show()
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
            // Same debounce and pop-up flow as the open group, but it uses the paused menu and is
            // attached to tvPaused rather than the whole paused group.
            binding.tvPaused.setOnClickListener(object : View.OnClickListener {
                var mLastClickTime: Long = 0

                override fun onClick(v: View) {
                    if (SystemClock.elapsedRealtime() > mLastClickTime + 500) {
                        val context = binding.root.context
                        val popup = PopupMenu(context, v)
                        //inflating menu from xml resource
                        popup.inflate(R.menu.menu_multilocation_settings_for_paused)
                        //adding click listener
                        popup.setOnMenuItemClickListener(PauseResumeMenuListener(this@ScheduleViewHolder))


                        //displaying the popup
                        popup.show()
                    }
                    mLastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SupplierLocationWithSchedule>() {
            override fun areItemsTheSame(
                oldItem: SupplierLocationWithSchedule,
                newItem: SupplierLocationWithSchedule
            ): Boolean {
                // Rows are matched by supplierId, so a location keeps its row and animations
                // across list updates.
                return oldItem.supplierId == newItem.supplierId
            }

            override fun areContentsTheSame(
                oldItem: SupplierLocationWithSchedule,
                newItem: SupplierLocationWithSchedule
            ): Boolean {
                // Compares with the model's equals, so only rows whose model is unequal get
                // rebound.
                return oldItem == newItem
            }
        }
    }
}
