/*
 * Error handler that ignores the throwable and applies ResetSelectionFlags to the store's state.
 */
package app.order.item.ui

class ResetStateOnError(private val store: SupplierItemViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        store.setState(ResetSelectionFlags)
    }
}
