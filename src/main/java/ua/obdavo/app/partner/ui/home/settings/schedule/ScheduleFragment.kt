/*
 * Shows and edits a supplier's weekly working hours as seven weekday rows, each with an active
 * toggle and a wrapping list of time periods. Taps, pull-to-refresh and retries become Event
 * objects sent to ScheduleViewModel. Its state flow goes to StateRenderer.setupState, and its
 * effect flow goes to EffectHandler.handleEffects. Periods are edited in
 * ScheduleTimePickerFragment, which returns a result that is forwarded as a SavePeriods event. A
 * row needs setupDayRow before bindDay can fill it, because bindDay only updates an adapter that
 * setupDayRow has installed.
 */
package ua.obdavo.app.partner.ui.home.settings.schedule

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import app.di.factories.payment.EffectHandler
import app.di.factories.payment.Event
import app.di.factories.payment.PeriodListAdapter
import app.di.factories.payment.ScheduleFragmentArgs
import app.di.factories.payment.ScheduleViewModel
import app.di.factories.payment.StateRenderer

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.internal.Ref

import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.DayScheduleBinding
import ua.obdavo.app.partner.databinding.FragmentScheduleBinding
import ua.obdavo.app.partner.domain.models.Day
import ua.obdavo.app.partner.domain.models.Period
import ui.base.MobileBaseFragment
import ua.obdavo.app.partner.ui.home.settings.schedule.time_picker.ScheduleTimePickerFragment
import unnamed.ScheduleClickListener

class ScheduleFragment : MobileBaseFragment<FragmentScheduleBinding>(R.layout.fragment_schedule) {
    // Retry button listener that ignores repeated taps
    inner class ScheduleListener(val code: Int) : View.OnClickListener {
        var lastClickTime: Long = 0L

        /**
         * Codes 0 and 1 both reselect the supplier from the navigation arguments; any other code
         * throws.
         */
        override fun onClick(v: View?) {
            when(code) {
                0, 1 -> {
                    // Taps within one second of the last accepted one are dropped, e.g. a tap at
                    // 5000 ms after one at 4400 ms is ignored (600 < 1000).
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) return
                    lastClickTime = SystemClock.elapsedRealtime()

                    viewModel.setEvent(
                        Event.SelectSupplier(
                            args.supplierId
                        )
                    )
                }
                else -> throw IllegalArgumentException()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel: ScheduleViewModel by viewModels { viewModelFactory }
    private val args: ScheduleFragmentArgs by navArgs()

    /** Phones open the period picker as a screen of its own, tablets in this screen's side panel. */
    private val useMobileDesign get() = !resources.getBoolean(R.bool.isTablet)

    override fun createBinding(view: View): FragmentScheduleBinding = FragmentScheduleBinding.bind(view)

    /**
     * Prepares one weekday row: wrapping period chips, a label and a toggle, all bound to the
     * given day.
     */
    fun DayScheduleBinding.setupDayRow(dayOfWeek: DayOfWeek) {
        val flexboxLayoutManager = FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP)
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
            // The same size is used for width and height, so the invisible drawable gives an equal
            // gap between chips across and down.
            val verticalAndHorizontalSpacing = resources.getDimensionPixelSize(R.dimen.working_hours_spacing)
            setSize(verticalAndHorizontalSpacing, verticalAndHorizontalSpacing)
        }

        val dividerItemDecoration = FlexboxItemDecoration(context).apply {
            setDrawable(drawable)
        }

        rvPeriods.apply {
            // The adapter is created only once, so calling this again keeps the existing adapter
            // and its list.
            if (adapter == null) {
                // A period click, which may carry null, is sent on unchanged together with this
                // row's day.
                adapter = PeriodListAdapter { period: Period? ->
                    viewModel.setEvent(Event.EditPeriod(dayOfWeek, period))
                }
            }
            layoutManager = flexboxLayoutManager
            addItemDecoration(dividerItemDecoration)
        }

        // Phones show full day names and tablets show short ones.
        val dayResId = if (useMobileDesign) {
            when (dayOfWeek) {
                DayOfWeek.MONDAY -> R.string.monday
                DayOfWeek.TUESDAY -> R.string.tuesday
                DayOfWeek.WEDNESDAY -> R.string.wednesday
                DayOfWeek.THURSDAY -> R.string.thursday
                DayOfWeek.FRIDAY -> R.string.friday
                DayOfWeek.SATURDAY -> R.string.saturday
                DayOfWeek.SUNDAY -> R.string.sunday
            }
        } else {
            when (dayOfWeek) {
                DayOfWeek.MONDAY -> R.string.monday_short
                DayOfWeek.TUESDAY -> R.string.tuesday_short
                DayOfWeek.WEDNESDAY -> R.string.wednesday_short
                DayOfWeek.THURSDAY -> R.string.thursday_short
                DayOfWeek.FRIDAY -> R.string.friday_short
                DayOfWeek.SATURDAY -> R.string.saturday_short
                DayOfWeek.SUNDAY -> R.string.sunday_short
            }
        }
        tvDayOfWeek.setText(dayResId)
        // The checked state is read when the click happens and is sent with the day, leaving the
        // stored value to the view model.
        tgActive.setOnClickListener {
            viewModel.setEvent(Event.ToggleDay(dayOfWeek, tgActive.isChecked))
        }
    }

    override fun onBindingViewCreated(binding: FragmentScheduleBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        // The drawer binding is nullable, so the drawer steps are skipped in layouts that have no
        // drawer.
        binding.drawer?.let {
            it.setScrimColor(ContextCompat.getColor(requireContext(), R.color.scrim_color))
        }

        binding.monday.setupDayRow(DayOfWeek.MONDAY)
        binding.tuesday.setupDayRow(DayOfWeek.TUESDAY)
        binding.wednesday.setupDayRow(DayOfWeek.WEDNESDAY)
        binding.thursday.setupDayRow(DayOfWeek.THURSDAY)
        binding.friday.setupDayRow(DayOfWeek.FRIDAY)
        binding.saturday.setupDayRow(DayOfWeek.SATURDAY)
        binding.sunday.setupDayRow(DayOfWeek.SUNDAY)

        // Locking the drawer closed keeps the period panel from being swiped open by hand.
        requireBinding().drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        // --- REFRESH CONTAINER ---
        binding.refreshContainer.setOnRefreshListener {
            viewModel.setEvent(Event.Refresh)
        }

        // --- ERROR STATE -------------------------------------------------------------------------
        binding.vNoInternetLayout.vRetryButton.setOnClickListener(ScheduleClickListener(0, Ref.LongRef(), this))
        binding.vSomethingWentWrongLayout.vRetryButton.setOnClickListener(ScheduleClickListener(1, Ref.LongRef(), this))

        // The toolbar's title and up button follow the navigation graph.
        val navController = findNavController()
        val toolbar = binding.toolbar
        toolbar.setupWithNavController(navController)

        // The state is collected only while the view's lifecycle is at least STARTED, and each
        // value is drawn by one StateRenderer.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .let { flow ->
                StateRenderer(this@ScheduleFragment)
                    .let { renderer ->
                        flow.onEach { renderer.setupState(it) }
                    }
            }.launchIn(lifecycleScope)

        // One-off effects are collected under the same lifecycle rule and are passed to a single
        // EffectHandler.
        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .let { flow ->
                EffectHandler(this@ScheduleFragment)
                    .let { handler ->
                        flow.onEach { handler.handleEffects(it) }
                    }
            }.launchIn(lifecycleScope)
    }

    override fun onDestroyBinding() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate, so the supplier is selected once per fragment instance before any
        // view exists.
        viewModel.setEvent(Event.SelectSupplier(args.supplierId))

        // On phones the picker is a sibling screen and reports to the parent manager. On tablets
        // it is a child shown in this screen, so the child manager is used.
        val fragmentManager = if (useMobileDesign) parentFragmentManager else childFragmentManager
        fragmentManager.setFragmentResultListener("ScheduleTimePickerFragment_RequestKey", this) { key, bundle ->
            requireBinding().drawer?.let {
                it.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }

            // A result with another key or an empty bundle gives null, and then no event is sent.
            val result = if (key == "ScheduleTimePickerFragment_RequestKey" && !bundle.isEmpty) {
                val dayOfWeek = bundle.getSerializable("KEY_DAY_OF_WEEK") as DayOfWeek
                // A missing period list is treated as an empty one, which saves the day with no
                // periods.
                val periods = bundle.getParcelableArrayList<Period>("KEY_PERIODS").orEmpty()
                ScheduleTimePickerFragment.TimePickerResult(dayOfWeek, periods)
            } else null

            if (result != null) {
                viewModel.setEvent(Event.SavePeriods(dayOfWeek = result.dayOfWeek, periods = result.periods))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only tablets register the callback, because on phones the picker is a separate screen.
        if (!useMobileDesign) {
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                // An open period drawer is closed first, otherwise the screen is left
                val isOpen = binding?.drawer?.isDrawerOpen(requireBinding().selectPeriodContainer!!) ?: false
                if (isOpen) {
                    requireBinding().drawer?.let {
                        // Locking closed shuts the open drawer and uses up this back press.
                        it.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                    }
                } else {
                    // The callback catches every back press, so leaving the screen has to be done
                    // here.
                    findNavController().navigateUp()
                }
            }
        }
    }

    /**
     * A null day is shown as inactive with no periods.
     */
    fun DayScheduleBinding.bindDay(day: Day?) {
        val isActive = day?.isActive ?: false
        (rvPeriods.adapter as? PeriodListAdapter)?.let {
            it.submitList(day?.periods.orEmpty())
            it.enabled = isActive
            // Every item is redrawn so that a change in the enabled flag appears even when the
            // list is unchanged.
            it.notifyDataSetChanged()
        }
        // Setting the checked state in code does not trigger the click listener, so no ToggleDay
        // event is sent back.
        tgActive.isChecked = isActive
    }

    /**
     * On the JVM the extension bindDay and this member would share the signature
     * bindDay(DayScheduleBinding, Day), so this one is renamed.
     */
    @JvmName("bindDayRow")
    fun bindDay(row: DayScheduleBinding, day: Day?) = row.bindDay(day)
}
