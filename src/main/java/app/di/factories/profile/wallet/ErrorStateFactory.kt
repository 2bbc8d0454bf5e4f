/*
 * Wraps a fixed throwable into a new ShowError effect each time it is called.
 */
package app.di.factories.profile.wallet

class ErrorStateFactory(
    private val error: Throwable,
) : () -> MultiLocationEffect {
    override fun invoke(): MultiLocationEffect {
        return MultiLocationEffect.ShowError(error)
    }
}
