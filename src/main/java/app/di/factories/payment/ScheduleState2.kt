/*
 * State rendered by StateRenderer: one load outcome plus two loading flags. It starts at Loading
 * with both flags false.
 */
package app.di.factories.payment

import app.base.mvi.MviState

data class ScheduleState2(
    val dataState: ScheduleLoadState = ScheduleLoadState.Loading,
    val isLoading: Boolean = false,
    val isDataLoading: Boolean = false
) : MviState {

    override fun toString(): String = StringBuilder("State(dataState=")
        .append(dataState)
        .append(", isLoading=")
        .append(isLoading)
        .append(", isDataLoading=")
        .append(isDataLoading)
        .append(")")
        .toString()
}
