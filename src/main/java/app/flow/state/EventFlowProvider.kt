/*
 * Supplies a flow of app events, plus a zero initial-value constant.
 */
package app.flow.state

import app.core.AppEvent
import kotlinx.coroutines.flow.Flow

interface EventFlowProvider {

    fun observeEvents(): Flow<AppEvent>

    companion object {
        const val INITIAL_VALUE = 0
    }
}
