/*
 * Declares supplier state: streams of the supplier, the next reminder time and the schedule
 * period. It also declares calls that postpone or clear the reminder and accept the current
 * period, plus fetches and updates of the supplier and its schedule.
 */
package ua.obdavo.app.partner.domain.repositories

import com.core.result.Result
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.models.Supplier

interface SupplierRepository {

    /**
     * Both the next reminder time and the supplier stream may emit null.
     */
    fun observeNextRemindTime(): Flow<Long?>

    /**
     * SupplierUseCase turns this stream into schedules through GetScheduleFlowUseCase.
     */
    fun observeSupplier(): Flow<Supplier?>

    /**
     * Either half of the pair may be null.
     */
    fun observeSchedulePeriod(): Flow<Pair<Period?, LocalDate?>>

    suspend fun postponeReminder()

    suspend fun saveSupplier(supplier: Supplier)

    suspend fun acceptCurrentPeriod()

    suspend fun getSupplier(supplierId: Long?): Result<Supplier>

    /**
     * Unlike the other supplier fetches, a success here may hold a null supplier.
     */
    suspend fun getSuppliers(forceRefresh: Boolean): Result<Supplier?>

    suspend fun getSupplierById(id: Long): Result<Supplier>

    suspend fun getSupplierWithSchedule(supplierId: Long?): Result<Supplier>

    suspend fun clearNextRemindTime()

    suspend fun updateSchedule(schedule: Schedule, supplierId: Long?): Result<Supplier>

    suspend fun clearSupplierAndPeriod()
}
