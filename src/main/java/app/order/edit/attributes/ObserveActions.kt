/*
 * Reacts to edit states the fragment observes: the idle state closes the screen by navigating up,
 * an error state shows its error, and other states do nothing.
 */
package app.order.edit.attributes

import androidx.navigation.fragment.findNavController
import app.common.ErrorHandler
import ua.obdavo.app.partner.ui.home.order.edit.OrderEditFragment

internal class ObserveActions(private val fragment:OrderEditFragment):((EditState) -> Unit){
    override fun invoke(action: EditState) {
        when(action){
            EditState.IdleState -> fragment.findNavController().navigateUp()
            is EditState.ErrorState -> ErrorHandler.showError(fragment.requireContext(),action.error,true)
            else -> {
            }
        }
    }
}
