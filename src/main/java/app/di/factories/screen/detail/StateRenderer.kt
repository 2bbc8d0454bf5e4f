/*
 * Applies a State to the fragment's views: support button and divider, toolbar text from the
 * partner phones, loading indicators and the notifications switch, then error layouts or the list,
 * depending on dataState.
 */
package app.di.factories.screen.detail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.ui.home.settings.multilocation.MultiLocationSettingsFragment

class StateRenderer(private val fragment: MultiLocationSettingsFragment) {

    fun invoke(state: State) {
        with(fragment.binding) {
            btnCallSupport.isGone = state.isCallSupportButtonGone
            dividerCallSupport.isGone = state.isCallSupportButtonGone
            // Phones are joined with ", ", so ["a", "b"] gives "a, b"; this does nothing when the
            // layout has no toolbarTitle.
            toolbarTitle?.text = state.partnerPhones.joinToString()

            // Both error layouts are hidden first; the matching one is shown below
            c.M0(vNoInternetLayout.root)
            c.M0(vSomethingWentWrongLayout.root)

            // A full loader covers loads with no list yet; a reload over a Success uses the pull
            // spinner instead.
            loadingContainer.isVisible = state.showProgress || (state.isDataLoading && state.dataState !is DataState.Success)
            refreshContainer.isRefreshing = state.isDataLoading && state.dataState is DataState.Success

            switchEnableNotifications.isChecked = state.isNotificationsEnabled
        }
        val dataState = state.dataState
        // Loading leaves the error layouts and the adapter untouched, so any earlier list stays
        // shown.
        if (dataState is DataState.Loading) else {
            if (dataState is DataState.DataNotLoaded) {
                if (dataState.isNoInternet) {
                    c.x2((fragment.binding).vNoInternetLayout.root)
                } else {
                    c.x2((fragment.binding).vSomethingWentWrongLayout.root)
                }
            } else if (dataState is DataState.Success) {
                fragment.adapter.submitList(dataState.locationsWithSchedule)
            }
        }
    }
}
