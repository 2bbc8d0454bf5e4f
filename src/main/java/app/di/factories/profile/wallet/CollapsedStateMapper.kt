/*
 * Returns a copy of the multi-location state with the loading flag cleared and every other field
 * kept.
 */
package app.di.factories.profile.wallet

object CollapsedStateMapper : (MultiLocationState) -> MultiLocationState {
    override fun invoke(receiver: MultiLocationState): MultiLocationState {
        return receiver.copy(isLoading = false)
    }
}
