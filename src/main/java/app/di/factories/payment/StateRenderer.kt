/*
 * Applies a ScheduleState2 to the fragment's binding. It sets the full-screen indicator and the
 * pull-to-refresh spinner from the flags, then chooses content or one of two error layouts from
 * dataState. Both error layouts go through c.M0 on every call before the branch below picks one.
 */
package app.di.factories.payment

import android.view.View
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.ui.home.settings.schedule.ScheduleFragment

class StateRenderer(private val fragment: ScheduleFragment) {

    suspend fun setupState(newState: ScheduleState2) {
        val binding = fragment.binding
        c.M0(binding.vNoInternetLayout.root)
        c.M0(binding.vSomethingWentWrongLayout.root)
        // && binds tighter than ||, so the indicator shows for isLoading, or for isDataLoading
        // while there is no Success yet. For example, isLoading=false, isDataLoading=true and
        // dataState=Success gives GONE here and isRefreshing=true below. A reload of data already
        // on screen therefore uses only the swipe spinner.
        binding.loadingIndicator.visibility =
            if (newState.isLoading || newState.isDataLoading && newState.dataState !is ScheduleLoadState.Success) View.VISIBLE else View.GONE
        binding.refreshContainer.isRefreshing =
            newState.isDataLoading && newState.dataState is ScheduleLoadState.Success
        val dataState = newState.dataState
        if (dataState is ScheduleLoadState.Loading) {
            c.T0(binding.contentGroup)
        } else if (dataState is ScheduleLoadState.DataNotLoaded) {
            if (dataState.isNoInternet) {
                c.x2(binding.vNoInternetLayout.root)
            } else {
                c.x2(binding.vSomethingWentWrongLayout.root)
            }
        } else if (dataState is ScheduleLoadState.Success) {
            val schedule = dataState.schedule
            c.x2(binding.contentGroup)
            val monday = binding.monday
            val tuesday = binding.tuesday
            val wednesday = binding.wednesday
            val thursday = binding.thursday
            val friday = binding.friday
            val saturday = binding.saturday
            val sunday = binding.sunday
            // Each day row is bound to its own part of the schedule. If schedule is null, every
            // day receives null.
            fragment.bindDay(monday, schedule?.monday)
            fragment.bindDay(tuesday, schedule?.tuesday)
            fragment.bindDay(wednesday, schedule?.wednesday)
            fragment.bindDay(thursday, schedule?.thursday)
            fragment.bindDay(friday, schedule?.friday)
            fragment.bindDay(saturday, schedule?.saturday)
            fragment.bindDay(sunday, schedule?.sunday)
        }
    }
}
