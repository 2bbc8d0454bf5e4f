/*
 * Renders each select-location state onto the fragment's binding. Every call first passes the
 * no-internet layout, the generic-error layout and the check changer to c.M0. Then only the branch
 * for the current dataState passes its own views to c.x2 and fills in their content.
 */
package app.di.viewmodel

import androidx.core.view.isVisible
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference
import u.a.a.a.v0.m.i1.c
import ui.binding.ListScreenBinding
import ua.obdavo.app.partner.ui.home.select_location.SelectLocationFragment

// Suspend-adapted reference to SelectLocationFragment.setupState
class StateRenderer(fragment: SelectLocationFragment) :
    AdaptedFunctionReference(
        2,
        fragment,
        SelectLocationFragment::class.java,
        "setupState",
        "setupState(Lua/obdavo/app/partner/ui/home/select_location/SelectLocationContract\$State;)V",
        4
    ),
    (SelectLocationContract.State, Continuation<Unit>) -> Any? {

    override fun invoke(state: SelectLocationContract.State, continuation: Continuation<Unit>): Any? {
        val fragment = (receiver as SelectLocationFragment)

        val binding = fragment.requireBinding

        c.M0(binding.vNoInternetLayout.root)
        c.M0(binding.vSomethingWentWrongLayout.root)
        c.M0(binding.vCheckChanger)

        // Progress visibility follows showProgress alone, independently of dataState, so the
        // loading container can cover an existing list.
        binding.vLoadingContainer.isVisible = state.showProgress

        // Loading touches no views beyond the calls above.
        when (val dataState = state.dataState) {
            is LocationsDataState.Success -> {
                // On success, the adapter gets the new list, and both labels come straight from
                // the strings renderLocations built.
                fragment.adapter.submitList(dataState.locations)

                c.x2(binding.vCheckChanger)
                binding.vCheckChanger.setText(dataState.checkChangerText)
                binding.vSelectButton.setText(dataState.selectButtonText)

            }
            is LocationsDataState.DataNotLoaded -> {
                if (dataState.isNoInternet) {
                    c.x2(binding.vNoInternetLayout.root)
                } else {
                    c.x2(binding.vSomethingWentWrongLayout.root)
                }
            }
            is LocationsDataState.Loading -> {

            }
        }

        // Returns Unit directly and never suspends, leaving the continuation unused.
        return Unit
    }
}
