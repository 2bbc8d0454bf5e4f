/*
 * Declares a stream of the current period with its date, which may be null, plus a refresh call.
 */
package ua.obdavo.app.partner.domain.status

import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import ua.obdavo.app.partner.domain.models.Period

interface PeriodRepository {

    fun observePeriod(): Flow<Pair<Period, LocalDate>?>

    suspend fun refreshPeriod()
}
