package app.di.viewmodel

import androidx.core.view.isVisible
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.ui.home.select_location.SelectLocationFragment

// Renders SelectLocationFragment's state
class StateRenderer(private val receiver: SelectLocationFragment) {

    /**
     * Called with each new State; redraws the whole screen from that state alone, so nothing from
     * the previous state carries over.
     */
    operator fun invoke(state: SelectLocationContract.State) {
        val fragment = (receiver as SelectLocationFragment)

        val binding = fragment.requireBinding

        // Both error layouts go through c.M0 on every state, before the branch; only DataNotLoaded
        // then passes one of them to c.x2.
        c.M0(binding.vNoInternetLayout.root)
        c.M0(binding.vSomethingWentWrongLayout.root)

        // Loading has no branch of its own; this flag alone covers progress.
        binding.vLoadingContainer.isVisible = state.showProgress

        when (val dataState = state.dataState) {
            is LocationsDataState.Success -> {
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

        return Unit
    }
}
