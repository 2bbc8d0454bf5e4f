/*
 * Sets up a screen with a start and an end hour-and-minute picker pair, plus accept, back and
 * remove buttons, and hands every picker change and click to a handler object bound to this
 * fragment. On first creation it reads the navigation arguments and sends one OpenTimePicker event
 * with the day, the period and the day's current periods. After that it only collects the view
 * model's state and one-off effects, passing each to a renderer or handler while the view is at
 * least started.
 */
package ua.obdavo.app.partner.ui.home.settings.schedule.time_picker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.di.factories.payment.gateway.EffectHandler
import app.di.factories.payment.gateway.ScheduleTimePickerFragmentArgs
import app.di.factories.payment.gateway.ScheduleTimePickerViewModel
import app.di.factories.payment.gateway.StateRenderer
import app.di.factories.payment.gateway.Effect as Event
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentScheduleTimePickerBinding
import ua.obdavo.app.partner.databinding.TimePickerBinding
import ua.obdavo.app.partner.domain.models.Period
import ui.base.MobileBaseFragment
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek
import unnamed.FragmentClickListener
import unnamed.TimePickerValueHandler

/**
 * Edits one time period for a day. Picker changes and button clicks go to the view model as
 * events; the period to edit comes back as an effect, the checks' result as state.
 */
class ScheduleTimePickerFragment :
    MobileBaseFragment<FragmentScheduleTimePickerBinding>(R.layout.fragment_schedule_time_picker) {

    /**
     * Built by the base fragment's factory and scoped to this fragment, so it outlives view
     * recreation and configuration changes.
     */
    val viewModel: ScheduleTimePickerViewModel by viewModels(
        factoryProducer = ::viewModelFactory
    )

    override fun createBinding(view: View): FragmentScheduleTimePickerBinding = FragmentScheduleTimePickerBinding.bind(view)

    override fun onDestroyBinding() {}

    /**
     * Configures one pair: hours run 0 to 23 and minutes 0 to 59, both shown as two digits, and
     * each new value goes to its own callback.
     */
    private fun TimePickerBinding.setupTimePicker(
        onHoursValueChanged: (Int) -> Unit,
        onMinutesValueChanged: (Int) -> Unit
    ) {
        hoursPicker.apply {
            setFormatter(TwoDigitFormatter.HOURS_FORMATTER)
            setOnValueChangedListener { _, _, newVal -> onHoursValueChanged(newVal) }
            minValue = 0
            maxValue = 23
        }
        minutesPicker.apply {
            setFormatter(TwoDigitFormatter.MINUTES_FORMATTER)
            setOnValueChangedListener { _, _, newVal -> onMinutesValueChanged(newVal) }
            minValue = 0
            maxValue = 59
        }
    }

    override fun onBindingViewCreated(binding: FragmentScheduleTimePickerBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        // Each of the four pickers gets its own handler with a distinct index, 0 and 1 for the
        // timeFrom pair and 2 and 3 for timeTo.
        binding.timeFrom.setupTimePicker(
            onHoursValueChanged = TimePickerValueHandler(0, this)::invoke,
            onMinutesValueChanged = TimePickerValueHandler(1, this)::invoke
        )
        binding.timeTo.setupTimePicker(
            onHoursValueChanged = TimePickerValueHandler(2, this)::invoke,
            onMinutesValueChanged = TimePickerValueHandler(3, this)::invoke
        )

        // A new listener is built on every click, with its own index: 0 for accept, 1 for back, 2
        // for remove.
        binding.btnAccept.setOnClickListener {
            FragmentClickListener(0, this).onClick(it)
        }

        binding.ivBack.setOnClickListener {
            FragmentClickListener(1, this).onClick(it)
        }

        binding.ivRemove.setOnClickListener {
            FragmentClickListener(2, this).onClick(it)
        }

        // A restored fragment does not send the event again, so the arguments reach the view model
        // only once.
        if (savedInstanceState == null) {
            arguments?.let(ScheduleTimePickerFragmentArgs::fromBundle)?.let { args ->
                viewModel.setEvent(
                    Event.OpenTimePicker(
                        dayOfWeek = args.dayOfWeek,
                        period = args.period,
                        currentPeriods = args.currentPeriods.toList()
                    )
                )
            }
        }

        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // restarts when it returns, so rendering happens only while the view is visible.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(StateRenderer(this)::invoke)
            .launchIn(lifecycleScope)

        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(EffectHandler(this)::invoke)
            .launchIn(lifecycleScope)
    }

    /**
     * Pairs a day with its full list of periods.
     */
    data class TimePickerResult(
        val dayOfWeek: DayOfWeek,
        val periods: List<Period>
    )

    companion object {
        const val ZERO_INDEX = 0
    }
}
