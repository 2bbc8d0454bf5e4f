/*
 * Lists the events the preparation-time screen sends: startup, a chosen minutes value, and edited
 * text.
 */
package app.partner.selectpreparationtime

import app.base.mvi.MviEvent

sealed class Event : MviEvent {
    object Initialize : Event()
    class MinutesChanged(val minutes: Int): Event()
    class TextChanged(val text: String?): Event()
}
