/*
 * Collects the view model's effects in the scope passed to invoke. On SendResult it posts the
 * minutes as a fragment result and then leaves the screen. How it leaves depends on whether the
 * device is a tablet.
 */
package app.partner.selectpreparationtime

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.ui.home.select_preparation_time.SelectPreparationTimeFragment

class ObserveEffectsCoroutine(private val fragment: SelectPreparationTimeFragment) {

    /**
     * Collection runs until the given scope is cancelled.
     */
    fun invoke(scope: CoroutineScope) {

        fragment.viewModel.effectFlow.onEach { effect ->
            when (effect) {
                is Effect.SendResult -> {
                    // Posted before leaving; a listener must use this request key and read the
                    // value under ARG_MINUTES.
                    fragment.setFragmentResult(
                        "SelectPreparationTimeFragmentRequestKey",
                        bundleOf(
                            "ARG_MINUTES" to effect.minutes
                        )
                    )
                    // On tablets the screen closes by going up the navigation graph; on other
                    // devices the parent fragment manager's back stack is popped.
                    if (fragment.isTablet()) {
                        NavHostFragment.findNavController(fragment).navigateUp()
                    } else {
                        fragment.parentFragmentManager.popBackStack()
                    }
                }
            }
        }
            .launchIn(scope)
    }
}
