/*
 * Logs every order passed to it at info level under the "Cable" tag.
 */
package app.di.factories.orders

import timber.log.Timber
import ua.obdavo.app.partner.domain.models.Order

class OrderSocketLogger {
    suspend operator fun invoke(it: Order) {
        Timber.tag("Cable").i("Order in socket: $it")
    }
}
