package ua.obdavo.app.partner.ui.home.settings.schedule.time_picker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentScheduleTimePickerBinding
import ua.obdavo.app.partner.databinding.TimePickerBinding
import ua.obdavo.app.partner.domain.models.Period
import ui.base.MobileBaseFragment
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

/**
 * Edits one time period for a day. Picker changes and button clicks go to the view model as
 * events, and its state is drawn back into the pickers.
 */
class ScheduleTimePickerFragment :
    MobileBaseFragment<FragmentScheduleTimePickerBinding>(R.layout.fragment_schedule_time_picker) {

    private val viewModel: ScheduleTimePickerViewModel by viewModels(
        factoryProducer = ::viewModelFactory
    )

    override fun createBinding(view: View): FragmentScheduleTimePickerBinding = FragmentScheduleTimePickerBinding.bind(view)

    /**
     * Sets a zero-padded formatter, a listener that passes only the new value, and the range:
     * hours 0..23, minutes 0..59.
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

        binding.timeFrom.setupTimePicker(
            onHoursValueChanged = { viewModel.setEvent(Event.StartTimeHoursChanged(it)) },
            onMinutesValueChanged = { viewModel.setEvent(Event.StartTimeMinutesChanged(it)) }
        )
        binding.timeTo.setupTimePicker(
            onHoursValueChanged = { viewModel.setEvent(Event.EndTimeHoursChanged(it)) },
            onMinutesValueChanged = { viewModel.setEvent(Event.EndTimeMinutesChanged(it)) }
        )

        binding.btnAccept.setOnClickListener {
            viewModel.setEvent(Event.AcceptButtonClicked)
        }

        binding.ivBack.setOnClickListener {
            viewModel.setEvent(Event.BackButtonClicked)
        }

        binding.ivRemove.setOnClickListener {
            viewModel.setEvent(Event.RemovePeriodClicked)
        }

        // The start event is sent only on first creation. After recreation the view model already
        // holds the edited times, and sending it again would reset them from the arguments.
        if (savedInstanceState == null) {
            // With no arguments nothing is sent. The current periods are passed as a List.
            arguments?.let(ScheduleTimePickerFragmentArgs::fromBundle)?.let { args ->
                viewModel.setEvent(
                    Event.OpenTimePicker(
                        dayOfWeek = args.dayOfWeek,
                        selectedPeriod = args.period,
                        currentPeriods = args.currentPeriods.toList()
                    )
                )
            }
        }

        // flowWithLifecycle pauses collection while the view is below STARTED, so no picker is
        // touched without a visible view.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::renderState)
            .launchIn(lifecycleScope)

        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::processEffect)
            .launchIn(lifecycleScope)
    }

    /**
     * Each range is set before its value because NumberPicker clamps the value into the range.
     * Setting the value from code does not call the change listener, so rendering sends no events
     * back.
     */
    private fun renderState(state: State) = with(binding) {
        timeFrom.hoursPicker.apply {
            minValue = 0
            maxValue = 23
            value = state.startTime.hour
        }
        timeFrom.minutesPicker.apply {
            minValue = 0
            maxValue = 59
            value = state.startTime.minute
        }

        timeTo.hoursPicker.apply {
            minValue = 0
            maxValue = 23
            value = state.endTime.hour
        }
        timeTo.minutesPicker.apply {
            minValue = 0
            maxValue = 59
            value = state.endTime.minute
        }
    }

    private fun processEffect(effect: Effect) {
        when (effect) {
            is Effect.OpenTimePicker -> {

            }
            // Finish only pops this destination; no result is passed back here.
            Effect.Finish -> findNavController().popBackStack()
            is Effect.Error -> handleError()
        }
    }

    private fun handleError() {

    }

    /**
     * Holds one day together with its complete list of periods.
     */
    data class TimePickerResult(
        val dayOfWeek: DayOfWeek,
        val periods: List<Period>
    )
}
