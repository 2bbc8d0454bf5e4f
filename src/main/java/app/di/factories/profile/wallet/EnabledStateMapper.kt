/*
 * Returns a copy of the multi-location state with the loading flag set and every other field kept.
 */
package app.di.factories.profile.wallet

object EnabledStateMapper : (MultiLocationState) -> MultiLocationState {
    override fun invoke(receiver: MultiLocationState): MultiLocationState {
        return receiver.copy(isLoading = true)
    }
}
