/*
 * Runs one availability change for a single modifier. It emits Back, calls the modifier status use
 * case, then either replaces the group in _modifierGroups and emits Reload, or handles the error
 * and emits Dismiss. ObserveEventsTask maps these effects to the status dialog.
 */
package app.di.factories.profile.address

import com.core.result.Result
import app.di.factories.profile.MenuEffect
import app.orders.model.ItemAvailability

class UpdateModifierStatus(
    private val viewModel: ModifiersViewModel,
    private val supplierId: Long,
    private val modifierId: Long,
    private val status: ItemAvailability
) {
    suspend operator fun invoke() {
        viewModel.setEffect(ModifierStateSupplier.back)
        // The use case also gets the supplierId from the view model's current state, which is
        // separate from the supplierId given to this task.
        val result = viewModel.modifierStatusUseCase(supplierId, modifierId, status, viewModel.getState().supplierId)
        if (result is Result.Success) {
            val item = result.value
            // Unlike the group task, the entry to replace is looked up by modifierId rather than
            // supplierId.
            viewModel._modifierGroups.value = viewModel.replaceModifierGroup(viewModel._modifierGroups.value, modifierId, item)
            viewModel.setEffect(ModifierStateSupplier.reload)
        }
        // A result that is neither Success nor Failure leaves Back without a follow-up effect.
        if (result is Result.Failure) {
            val error = result.error
            viewModel.handleError(error)
            viewModel.setEffect(ModifierStateSupplier.dismiss)
        }
    }

    // Each instance yields one fixed effect, chosen by its index.
    class ModifierStateSupplier(private val index: Int) : () -> MenuEffect {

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
            val back = ModifierStateSupplier(0)
            val reload = ModifierStateSupplier(1)
            val dismiss = ModifierStateSupplier(2)
        }
    }
}
