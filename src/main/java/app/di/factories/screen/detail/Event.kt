/*
 * Inputs sent to the fragment's view model through dispatch; NotificationsToggleListener sends
 * NotificationsToggled with the switch's new state, and RefreshListener sends Refresh on a swipe.
 */
package app.di.factories.screen.detail

import android.content.Context
import app.base.mvi.MviEvent
import ua.obdavo.app.partner.domain.models.Supplier

sealed class Event : MviEvent {
    class ContextAttached(val applicationContext: Context) :
        Event()

    object Initialize : Event()

    object BackPressed : Event()

    class NotificationsToggled(val enabled: Boolean) :
        Event()

    object Refresh : Event()

    class LocationSelected(val locationId: Long) : Event()

    class SupplierSelected(val supplier: Supplier) : Event()

    class ScheduleOpened(val scheduleId: Long) : Event()

    class ScheduleSelected(val scheduleId: Long) : Event()
}
