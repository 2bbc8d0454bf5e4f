/*
 * Supplies a flow of enabled flags, plus a zero initial-value constant.
 */
package app.flow.state

import kotlinx.coroutines.flow.Flow

interface BooleanFlowProvider {

    fun observeEnabled(): Flow<Boolean>

    companion object {
        const val INITIAL_VALUE = 0
    }
}
