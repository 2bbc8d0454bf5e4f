/*
 * Logs every app event it receives at info level under the NetworkState tag.
 */
package app.di.factories.orders

import app.core.AppEvent
import timber.log.Timber

class NetworkStateLogger : (AppEvent) -> Unit {

    override fun invoke(state: AppEvent) {
        Timber.tag("NetworkState").i("New state: $state")
    }
}
