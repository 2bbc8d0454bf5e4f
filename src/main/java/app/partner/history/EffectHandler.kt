package app.partner.history

import ua.obdavo.app.partner.ui.home.history.HistoryFragment

class EffectHandler(private val fragment: HistoryFragment) {

    /**
     * Both calls are null-safe, so an effect is dropped when no receiver is attached.
     */
    fun handleEffect(effect: HistoryEffect) = with(fragment) {
        // Calls go to the paging receiver behind the adapter's differ, if one is attached
        when (effect) {
            is HistoryEffect.ScrollUpEffect -> historyAdapter.refresh()
            is HistoryEffect.ScrollDownEffect -> historyAdapter.retry()
        }
    }
}
