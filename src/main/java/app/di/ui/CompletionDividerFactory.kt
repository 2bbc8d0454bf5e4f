/*
 * A no-argument function that builds a SetBadgeCountEvent carrying the stored count, which may be
 * null.
 */
package app.di.ui

class CompletionDividerFactory(
    private val count: Int?
) : Function0<OrderDetailEvent> {
    override fun invoke(): OrderDetailEvent {
        return OrderDetailEvent.SetBadgeCountEvent(count)
    }
}
