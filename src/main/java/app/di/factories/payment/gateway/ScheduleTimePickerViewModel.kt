/*
 * Validates a time period being picked for one schedule day and publishes the outcome as state.
 * OpenTimePicker records the day, that day's existing periods and the period under edit, then
 * seeds periodState. Each hour or minute event replaces periodState with a copy, and the collector
 * started in init checks the new value against the other periods and emits Loaded with an error
 * kind. Dismiss and Reset emit Save with the day's periods, with or without the current one. Save
 * is only sent once OpenTimePicker has set the day.
 */
package app.di.factories.payment.gateway

import app.base.mvi.MviViewModel
import app.di.factories.payment.gateway.Action as Effect
import app.di.factories.payment.gateway.Effect as Event
import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

class ScheduleTimePickerViewModel :
    MviViewModel<Event, State, Effect>() {

    private var selectedDay: DayOfWeek? = null
    private var editedPeriod: Period? = null
    private var periods = emptyList<Period>()

    /**
     * Holds the period being picked; a StateFlow skips a value equal to its current one, so
     * assigning an unchanged period runs no new check.
     */
    private val periodState: MutableStateFlow<Period> = MutableStateFlow(Period.of(0, 0, 0, 0))

    override fun createInitialState(): State {
        return State.Initial
    }

    init {
        periodState
            .onEach { period ->
                val isEdit = editedPeriod != null
                // Leaves out the edited period so it is not reported as intersecting itself.
                val otherPeriods = getOtherPeriods()

                // The first failing rule wins, so a reversed range reports TO_LESS_THAN_FROM even
                // if it also overlaps another period.
                when {
                    !period.isToGreaterThanFrom() -> setState { State.Loaded(PeriodError.TO_LESS_THAN_FROM, isEdit) }
                    period.isRangeLess15mins() -> setState { State.Loaded(PeriodError.MIN_DIFFERENCE, isEdit) }
                    period.hasIntersect(otherPeriods) -> setState { State.Loaded(PeriodError.INSERSECTION, isEdit) }
                    else -> setState { State.Loaded(PeriodError.NO_ERROR, isEdit) }
                }
            }
            .launchIn(scope)
    }

    /**
     * Filters by equality, so every period equal to the edited one is removed; with no edited
     * period the list is kept whole.
     */
    private fun getOtherPeriods() = periods.filter { it != editedPeriod }

    /** The name the picker's click listeners send events by. */
    fun onEvent(event: Event) = setEvent(event)

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.OpenTimePicker -> {
                val day = event.dayOfWeek

                val period = event.period
                val currentPeriods = event.currentPeriods

                // A new period starts from Period.of(0, 0, 0, 0), and editedPeriod stays null, so
                // isEdit is false.
                val selectedPeriod = period ?: Period.of(0, 0, 0, 0)

                setEffect { Effect.SelectTime(selectedPeriod) }

                selectedDay = day
                periods = currentPeriods
                editedPeriod = period
                // Assigned after the fields so the collector validates against this day's periods.
                periodState.value = selectedPeriod
            }

            is Event.Dismiss -> {
                scope.launch {
                    if (state.value is State.Initial) return@launch
                    val day = selectedDay ?: return@launch

                    // Drops the edited period and appends the current value at the end of the
                    // list.
                    val result = getOtherPeriods()
                        .plus(periodState.value)

                    setEffect { Effect.Save(day, result) }
                }
            }

            is Event.Reset -> {
                scope.launch {
                    val day = selectedDay ?: return@launch
                    // Saves the list without the edited period; when adding a new period the list
                    // goes back unchanged.
                    val result = getOtherPeriods()

                    setEffect { Effect.Save(day, result) }
                }
            }

            is Event.ShowErrorId -> {
                val period = periodState.value
                // The event value becomes the start hour and the minute is kept; LocalTime.of
                // throws DateTimeException outside 0..23.
                val newFrom = LocalTime.of(event.value, period.fromTime.minute)

                periodState.value = period.copy(fromTime = newFrom)
            }

            is Event.ShowSnackbarId -> {
                val period = periodState.value
                // The event value becomes the start minute, valid in 0..59.
                val newFrom = LocalTime.of(period.fromTime.hour, event.value)

                periodState.value = period.copy(fromTime = newFrom)
            }

            is Event.ShowToastId -> {
                val period = periodState.value
                // The event value becomes the end hour, keeping the end minute.
                val newTo = LocalTime.of(event.value, period.toTime.minute)

                periodState.value = period.copy(toTime = newTo)
            }

            is Event.ShowDialogId -> {
                val period = periodState.value
                val newFrom = LocalTime.of(period.toTime.hour, event.value)

                periodState.value = period.copy(toTime = newFrom)
            }
        }
    }
}
