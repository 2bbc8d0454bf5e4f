package app.di.factories.orders

import j0.f.a.b
import timber.log.Timber

class NetworkStateLogger : (b) -> Unit {

    /**
     * Logs every state at info level under the NetworkState tag, using its string form.
     */
    override fun invoke(state: b) {
        Timber.tag("NetworkState").i("New state: $state")
    }
}
