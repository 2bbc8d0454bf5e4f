/*
 * Builds a ShowError event that carries the given throwable.
 */
package app.order.item.ui

class ErrorStateFactory(private val error: Throwable) : () -> AttributeEvent {
    override fun invoke(): AttributeEvent {
        return AttributeEvent.ShowError(error)
    }
}
