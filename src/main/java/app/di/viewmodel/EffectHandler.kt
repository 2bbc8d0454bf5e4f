/*
 * Turns each one-shot effect from the select-location screen into a UI action on the fragment
 * given at construction. Reload shows an error through ErrorHandler, Confirm shows a short
 * at-least-one-location toast, and Dismiss navigates up. It has the shape of a suspend function
 * taking an effect, but it does all its work synchronously and never suspends.
 */
package app.di.viewmodel

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.select_location.SelectLocationFragment

// Suspend-adapted reference to SelectLocationFragment.handleEffects
class EffectHandler(fragment: SelectLocationFragment) :
    AdaptedFunctionReference(
        2,
        fragment,
        SelectLocationFragment::class.java,
        "handleEffects",
        "handleEffects(Lua/obdavo/app/partner/ui/home/select_location/SelectLocationContract\$Effect;)V",
        4
    ),
    (SelectLocationContract.Effect, Continuation<Unit>) -> Any? {

    override fun invoke(effect: SelectLocationContract.Effect, continuation: Continuation<Unit>): Any? {
        // The fragment passed to the constructor is kept as the reference's receiver and is cast
        // back here. requireContext and findNavController both need it attached.
        val fragment = (receiver as SelectLocationFragment)

        when (effect) {
            is SelectLocationContract.Effect.Reload -> {
                ErrorHandler.showError(fragment.requireContext(), null, true)
            }
            is SelectLocationContract.Effect.Confirm -> {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.select_locations_alert_select_at_least_one_location,
                    Toast.LENGTH_SHORT
                ).show()
            }
            is SelectLocationContract.Effect.Dismiss -> {
                fragment.findNavController().navigateUp()
            }
        }
        return Unit
    }
}
