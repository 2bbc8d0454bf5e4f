/*
 * Screen state that StateRenderer draws; by default notifications are on, the support button
 * shows, and data is Loading.
 */
package app.di.factories.screen.detail

import app.base.mvi.MviState

data class State(
    val isCallSupportButtonGone: Boolean = false,
    val isNotificationsEnabled: Boolean = true,
    val partnerPhones: List<String> = listOf(),
    val showProgress: Boolean = false,
    val isDataLoading: Boolean = false,
    val dataState: DataState = DataState.Loading
) : MviState
