/*
 * Turns a loaded schedule into a Success data state after sorting every weekday's period list. As
 * a function from state to state, it can be applied to whichever state is current. Only dataState
 * is replaced, and each day gets a new sorted list from sortedWith.
 */
package app.di.factories.payment

import ua.obdavo.app.partner.domain.models.Schedule

class ScheduleStateReducer(
    private val context: ScheduleViewModel,
    private val schedule: Schedule?
) : (ScheduleState2) -> ScheduleState2 {
    override fun invoke(state: ScheduleState2): ScheduleState2 {
        // Each day has its own comparator, and Monday and Tuesday order by fromTime. A null
        // schedule skips all sorting and gives Success(null).
        val newSchedule = schedule?.copy(
            monday = schedule.monday.copy(periods = schedule.monday.periods.sortedWith(PeriodStartComparator())),
            tuesday = schedule.tuesday.copy(periods = schedule.tuesday.periods.sortedWith(PeriodStartOrderComparator())),
            wednesday = schedule.wednesday.copy(periods = schedule.wednesday.periods.sortedWith(PeriodStartTimeComparator())),
            thursday = schedule.thursday.copy(periods = schedule.thursday.periods.sortedWith(PeriodStartTimeOrderComparator())),
            friday = schedule.friday.copy(periods = schedule.friday.periods.sortedWith(PeriodStartTimeSortComparator())),
            saturday = schedule.saturday.copy(periods = schedule.saturday.periods.sortedWith(PeriodFromTimeComparator())),
            sunday = schedule.sunday.copy(periods = schedule.sunday.periods.sortedWith(PeriodOrderComparator()))
        )
        return state.copy(dataState = ScheduleLoadState.Success(newSchedule))
    }
}
