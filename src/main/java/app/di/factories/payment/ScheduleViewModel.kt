/*
 * Holds the weekly schedule screen state for one supplier and turns UI events into loads, edits
 * and saves of that schedule. Selecting a supplier stores its id in scheduleId, which every later
 * fetch and update reuses, so a selection has to happen before the data can appear. Edits never
 * change the state directly: they build a modified copy of the loaded schedule, send it through
 * the supplier repository, and only a successful answer replaces the state and emits the returned
 * supplier. Fetching is tracked by isDataLoading, and edits by isLoading.
 */
package app.di.factories.payment

import app.base.mvi.MviViewModel
import app.base.mvi.currentState
import app.di.factories.payment.Effect.ReturnSupplier
import app.di.factories.payment.Effect.ShowError
import app.di.factories.payment.Effect.ShowMessage
import app.di.factories.payment.Effect.ShowTimePicker
import app.partner.usecases.GetScheduleUseCase
import app.partner.usecases.SupplierRepositoryHolder
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.NetworkNotAvailableException
import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

class ScheduleViewModel(
    private val getScheduleUseCase: GetScheduleUseCase,
    private val updateScheduleUseCase: SupplierRepositoryHolder,
) : MviViewModel<Event, ScheduleState2, Effect>() {

    /**
     * Set only by SelectSupplier and passed as the id to both the fetch and the update, so it must
     * hold the supplier's id before Refresh or any edit.
     */
    private var scheduleId: Long? = null

    override fun createInitialState() = ScheduleState2()

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.SelectSupplier -> {
                // On the first selection the field is still null, so any non-null supplier id
                // counts as a change.
                val supplierChanged = scheduleId != event.supplierId
                scheduleId = event.supplierId
                // A supplier change drops the shown schedule and fetches the new supplier's one.
                // The same supplier triggers a fetch only while the first load is still pending.
                if (supplierChanged) setState { copy(dataState = ScheduleLoadState.Loading) }
                if (supplierChanged || currentState.dataState == ScheduleLoadState.Loading) loadSchedule()
            }

            is Event.Refresh -> {
                loadSchedule()
            }

            is Event.EditPeriod -> {
                // Anything other than a loaded schedule gives null here, so the picker then gets
                // an empty list of periods.
                val schedule = (currentState.dataState as? ScheduleLoadState.Success)?.schedule
                val periods = when (event.dayOfWeek) {
                    DayOfWeek.MONDAY -> schedule?.monday?.periods
                    DayOfWeek.TUESDAY -> schedule?.tuesday?.periods
                    DayOfWeek.WEDNESDAY -> schedule?.wednesday?.periods
                    DayOfWeek.THURSDAY -> schedule?.thursday?.periods
                    DayOfWeek.FRIDAY -> schedule?.friday?.periods
                    DayOfWeek.SATURDAY -> schedule?.saturday?.periods
                    DayOfWeek.SUNDAY -> schedule?.sunday?.periods
                } ?: emptyList()
                // The picker receives the day, the tapped period and all of that day's existing
                // periods.
                setEffect { ShowTimePicker(event.dayOfWeek, event.period, periods) }
            }

            is Event.ToggleDay -> {
                // The flag is cleared in invokeOnCompletion, so it resets even when the rule check
                // blocks the save or the coroutine is cancelled.
                setState { copy(isLoading = true) }
                scope.launch {
                    // Reads the state when the coroutine runs, not when the event arrived.
                    val days = currentState.dataState.mapSchedule { schedule ->
                        when (event.dayOfWeek) {
                            DayOfWeek.MONDAY -> schedule.copy(monday = schedule.monday.copy(isActive = event.isEnabled))
                            DayOfWeek.TUESDAY -> schedule.copy(tuesday = schedule.tuesday.copy(isActive = event.isEnabled))
                            DayOfWeek.WEDNESDAY -> schedule.copy(wednesday = schedule.wednesday.copy(isActive = event.isEnabled))
                            DayOfWeek.THURSDAY -> schedule.copy(thursday = schedule.thursday.copy(isActive = event.isEnabled))
                            DayOfWeek.FRIDAY -> schedule.copy(friday = schedule.friday.copy(isActive = event.isEnabled))
                            DayOfWeek.SATURDAY -> schedule.copy(saturday = schedule.saturday.copy(isActive = event.isEnabled))
                            DayOfWeek.SUNDAY -> schedule.copy(sunday = schedule.sunday.copy(isActive = event.isEnabled))
                        }
                    }
                    // With no schedule loaded, days is null and the count is 0. For example,
                    // switching off Sunday when it is the only active day also gives 0, so the
                    // message is shown and nothing is sent.
                    val trueCount = if (days != null) listOf(
                        days.monday.isActive,
                        days.tuesday.isActive,
                        days.wednesday.isActive,
                        days.thursday.isActive,
                        days.friday.isActive,
                        days.saturday.isActive,
                        days.sunday.isActive,
                    ).count { it } else 0
                    // At least one day of the week must stay active
                    when {
                        trueCount == 0 -> {
                            setEffect { ShowMessage(R.string.schedule_day_inactive_error) }
                        }
                        else -> updateSchedule(days)
                    }
                }.invokeOnCompletion { setState { copy(isLoading = false) } }
            }

            is Event.SavePeriods -> {
                setState { copy(isLoading = true) }
                scope.launch {
                    // Replaces the whole period list of one day. Unlike ToggleDay, this path does
                    // not check how many days stay active.
                    val days = currentState.dataState.mapSchedule { schedule ->
                        when (event.dayOfWeek) {
                            DayOfWeek.MONDAY -> schedule.copy(monday = schedule.monday.copy(periods = event.periods))
                            DayOfWeek.TUESDAY -> schedule.copy(tuesday = schedule.tuesday.copy(periods = event.periods))
                            DayOfWeek.WEDNESDAY -> schedule.copy(wednesday = schedule.wednesday.copy(periods = event.periods))
                            DayOfWeek.THURSDAY -> schedule.copy(thursday = schedule.thursday.copy(periods = event.periods))
                            DayOfWeek.FRIDAY -> schedule.copy(friday = schedule.friday.copy(periods = event.periods))
                            DayOfWeek.SATURDAY -> schedule.copy(saturday = schedule.saturday.copy(periods = event.periods))
                            DayOfWeek.SUNDAY -> schedule.copy(sunday = schedule.sunday.copy(periods = event.periods))
                        }
                    }
                    updateSchedule(days)
                }.invokeOnCompletion { setState { copy(isLoading = false) } }
            }
        }
    }

    /**
     * Calls transform only for a successful load with a non-null schedule and returns null
     * otherwise, which updateSchedule treats as nothing to save.
     */
    private fun ScheduleLoadState.mapSchedule(transform: (Schedule) -> Schedule?) = when (this) {
        is ScheduleLoadState.Success -> schedule?.let { transform.invoke(it) }
        else -> null
    }

    private fun loadSchedule() {
        // This flag is separate from isLoading, so a refresh and an edit can each show their own
        // progress.
        setState { copy(isDataLoading = true) }
        scope.launch {
            // Uses whatever scheduleId holds when the coroutine starts, so a newer selection wins.
            when (val result = getScheduleUseCase.invoke(scheduleId)) {
                is Result.Failure ->
                    run {
                        // Only a NetworkNotAvailableException marks the failure as no internet.
                        // Every other error is a plain failed load.
                        ScheduleLoadState.DataNotLoaded(isNoInternet = result.throwable is NetworkNotAvailableException)
                    }.also {
                        setState { copy(dataState = it) }
                    }
                is Result.Success -> setState(ScheduleStateReducer(context = this@ScheduleViewModel, schedule = result.value))
            }
        }.invokeOnCompletion { setState { copy(isDataLoading = false) } }
    }

    private suspend fun updateSchedule(schedule: Schedule?) {
        // Returns silently for a null schedule, so edits made before a successful load do nothing.
        if (schedule == null) return
        // A failure only emits an error effect and keeps the previous state.
        when (val supplier = updateScheduleUseCase.supplierRepository.updateSchedule(schedule, scheduleId)) {
            is Result.Failure -> setEffect { ShowError(supplier.throwable) }
            is Result.Success -> {
                setState(ScheduleStateReducer(context = this, schedule = supplier.value.schedule))
                // The state is replaced before the supplier is emitted, so observers of the effect
                // already see the saved schedule.
                setEffect { ReturnSupplier(supplier.value) }
            }
        }
    }
}
