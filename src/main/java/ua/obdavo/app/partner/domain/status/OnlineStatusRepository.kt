/*
 * Declares an observable online flag and a suspend call that refreshes it.
 */
package ua.obdavo.app.partner.domain.status

import kotlinx.coroutines.flow.Flow

interface OnlineStatusRepository {

    fun observeOnlineStatus(): Flow<Boolean>

    suspend fun refresh()
}
