/*
 * Events sent to the view model; swipe and click send Refresh, the retry callback sends Retry.
 */
package app.partner.history

import app.base.mvi.MviEvent

sealed class HistoryIntent : MviEvent {
    object RefreshIntent : HistoryIntent()
    object RetryIntent : HistoryIntent()
    object LoadMoreIntent : HistoryIntent()
}
