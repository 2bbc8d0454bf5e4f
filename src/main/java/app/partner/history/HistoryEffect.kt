/*
 * Effects the handler maps to adapter calls: ScrollUp refreshes, ScrollDown retries.
 */
package app.partner.history

import app.base.mvi.MviEffect

sealed class HistoryEffect : MviEffect {
    object ScrollUpEffect : HistoryEffect()
    object ScrollDownEffect : HistoryEffect()
}
