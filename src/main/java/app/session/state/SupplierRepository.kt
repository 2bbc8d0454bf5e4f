/*
 * Suspend store with flows for the supplier, the next remind time and the selected period with its
 * optional date.
 */
package app.session.state

import java.time.LocalDate
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.models.Supplier

interface SupplierRepository {
    fun observeNextRemindTime(): kotlinx.coroutines.flow.Flow<Long?>
    /**
     * Accepts null, and observeNextRemindTime likewise emits nullable times.
     */
    suspend fun saveNextRemindTime(time: Long?)

    suspend fun getSupplier(): Supplier?
    suspend fun saveSupplier(value: Supplier?)
    fun observeSupplier(): kotlinx.coroutines.flow.Flow<Supplier?>

    /**
     * The period in the pair is nullable even though savePeriod requires one, so collectors have
     * to handle a missing period.
     */
    fun observePeriod(): kotlinx.coroutines.flow.Flow<Pair<Period?, LocalDate?>>
    suspend fun savePeriod(period: Period, date: LocalDate?)
    suspend fun clearSupplierAndPeriod()
}
