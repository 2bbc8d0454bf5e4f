/*
 * Starts the item update and the modifier-scheme update for one item id as two concurrent jobs in
 * the caller's scope, then suspends until both finish.
 */
package app.order.item.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SupplierItemInitCoroutine(
    private val viewModel: SupplierItemViewModel,
    private val itemId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val itemJob = scope.launch { viewModel.updateItem(itemId) }
        val scheme = scope.launch { viewModel.updateModifierSchemes(itemId) }
        itemJob.join()
        scheme.join()
    }
}
