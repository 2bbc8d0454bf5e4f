/*
 * Runs one modifier-group availability change. It emits Back, calls the group status use case,
 * then either replaces the group in _modifierGroups and emits Reload, or handles the error and
 * emits Dismiss. ObserveEventsTask turns these effects into showing and dismissing the status
 * dialog.
 */
package app.di.factories.profile.address

import com.core.result.Result
import app.di.factories.profile.MenuEffect
import app.orders.model.ItemAvailability

class UpdateModifierGroupStatus(
    private val viewModel: ModifiersViewModel,
    private val supplierId: Long,
    private val status: ItemAvailability
) {
    suspend operator fun invoke() {
        // setEffect receives the supplier object, not the MenuEffect it produces.
        viewModel.setEffect(ModifierGroupStateSupplier.back)
        val result = viewModel.modifierGroupStatusUseCase(supplierId, status)
        if (result is Result.Success) {
            val item = result.value
            // The returned item replaces the entry matched by supplierId in the list read after
            // the use case returns.
            viewModel._modifierGroups.value = viewModel.replaceModifierGroup(viewModel._modifierGroups.value, supplierId, item)
            viewModel.setEffect(ModifierGroupStateSupplier.reload)
        }
        // A result that is neither Success nor Failure leaves Back without a follow-up effect.
        if (result is Result.Failure) {
            val error = result.error
            viewModel.handleError(error)
            viewModel.setEffect(ModifierGroupStateSupplier.dismiss)
        }
    }

    // Each instance yields one fixed effect, chosen by its index.
    class ModifierGroupStateSupplier(private val index: Int) : () -> MenuEffect {

        /**
         * Index 0 gives Back, 1 gives Reload and 2 gives Dismiss; any other index throws when
         * invoked.
         */
        override fun invoke(): MenuEffect = when (index) {
            0 -> MenuEffect.Back
            1 -> MenuEffect.Reload
            2 -> MenuEffect.Dismiss
            else -> throw NullPointerException()
        }

        companion object {
            val back = ModifierGroupStateSupplier(0)
            val reload = ModifierGroupStateSupplier(1)
            val dismiss = ModifierGroupStateSupplier(2)
        }
    }
}
