/*
 * Keeps a partner's supplier record in step between the partner service and a local supplier
 * cache. Observers read supplier, reminder time and schedule period as flows straight from the
 * cache. The get and update methods read session preferences, call the service, turn a successful
 * response into a domain Supplier, cache it when the session is not multi-location, and pass the
 * result through mapResult. acceptCurrentPeriod depends on a supplier already being cached, since
 * it derives the period from that supplier's schedule.
 */
package app.partner.data.repos

import com.core.result.Result
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.flow.Flow
import app.partner.json.PartnerService
import ua.obdavo.app.partner.data.models.request.ScheduleRequestGson
import app.session.state.SessionStorage
import app.session.state.SupplierRepository as SupplierCache
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

/**
 * sessionCache supplies the request preferences and the multi-location flag, while supplierCache
 * holds the supplier, period and reminder time that the observe methods expose.
 */
class SupplierRepositoryImpl(
    private val api: PartnerService,
    private val sessionCache: SessionStorage,
    private val supplierCache: SupplierCache,
) : SupplierRepository {

    override fun observeNextRemindTime(): Flow<Long?> {
        return supplierCache.observeNextRemindTime()
    }

    override fun observeSupplier(): Flow<Supplier?> {
        return supplierCache.observeSupplier()
    }

    override fun observeSchedulePeriod(): Flow<Pair<Period?, LocalDate?>> {
        return supplierCache.observePeriod()
    }

    /**
     * The next reminder comes 1,800,000 ms from now.
     */
    override suspend fun postponeReminder() {
        // 30 minutes from now
        supplierCache.saveNextRemindTime(System.currentTimeMillis() + 30 * 60 * 1000L)
    }

    override suspend fun acceptCurrentPeriod() {
        // With no cached supplier this returns early, so any previously saved period stays
        // unchanged.
        val supplier = supplierCache.getSupplier() ?: return
        // If the cached supplier has no schedule, or the helper yields null, nothing is saved.
        val period = supplier.schedule?.let { u.a.a.a.v0.m.i1.c.K0(it) } ?: return
        // The period is stored together with today's date, and both reach observeSchedulePeriod as
        // one pair.
        supplierCache.savePeriod(period, LocalDate.now())
    }

    override suspend fun saveSupplier(supplier: Supplier) {
        supplierCache.saveSupplier(supplier)
    }

    override suspend fun getSupplier(id: Long?) = sessionCache.getPreferences()
        .let {
            // A null, zero or negative id selects the endpoint that takes no id; for example, null
            // becomes -1 and fails the check, while 42 passes.
            when (id.hasValidId()) {
                false -> api.updateSupplierClosedUntil(it, Date())
                true -> api.updateSupplierClosedUntilById(it, id, Date())
            }
        }
        .let {
            // A Failure passes through unchanged; only Success data is converted with toSupplier.
            when (it) {
                is Result.Success -> Result.Success(it.data.toSupplier())
                is Result.Failure -> it
            }
        }
        .also {
            // In multi-location mode the result is returned but the cache keeps its previous supplier.
            if (it is Result.Success && !sessionCache.isMultiLocation()) {
                supplierCache.saveSupplier(it.data)
            }
        }
        .mapResult()

    override suspend fun getSupplierById(id: Long) = sessionCache.getPreferences()
        .let { api.getSupplier(it, id) }
        .let {
            when (it) {
                is Result.Success -> Result.Success(it.data!!.toSupplier())
                is Result.Failure -> it
            }
        }
        .mapResult()

    override suspend fun getSupplierWithSchedule(id: Long?) = sessionCache.getPreferences()
        .let {
            // The call picks between the same two endpoints as getSupplier, but sends this
            // computed Date instead of the current moment.
            val tomorrow = u.a.a.a.v0.m.i1.c.p1(Date(), false, 1)
            when (id.hasValidId()) {
                false -> api.updateSupplierClosedUntil(it, tomorrow)
                true -> api.updateSupplierClosedUntilById(it, id, tomorrow)
            }
        }
        .let {
            when (it) {
                is Result.Success -> Result.Success(it.data.toSupplier())
                is Result.Failure -> it
            }
        }
        .also {
            if (it is Result.Success && !sessionCache.isMultiLocation()) {
                supplierCache.saveSupplier(it.data)
            }
        }
        .mapResult()

    /**
     * When force is false no request is made, and the cached value is wrapped in Success even when
     * it is null.
     */
    override suspend fun getSuppliers(force: Boolean): Result<Supplier?> {
        if (force) {
            // A null id goes to getSupplier here, rather than an id chosen through hasValidId.
            return sessionCache.getPreferences()
                .let { api.getSupplier(it, null) }
                .let {
                    when (it) {
                        is Result.Success -> Result.Success(it.data!!.toSupplier())
                        is Result.Failure -> it
                    }
                }
                .also {
                    // Unlike pause, resume and updateSchedule, this save also happens in
                    // multi-location mode.
                    if (it is Result.Success) {
                        supplierCache.saveSupplier(it.data)
                    }
                }
                .mapResult()
        }

        return supplierCache.getSupplier()
            .let { Result.Success(it) }
    }

    override suspend fun clearNextRemindTime() {
        // Saving null clears the reminder, so observeNextRemindTime emits null until
        // postponeReminder runs again.
        supplierCache.saveNextRemindTime(null)
    }

    override suspend fun updateSchedule(schedule: Schedule, id: Long?) = sessionCache.getPreferences()
        .let {
            // The request is built once and then sent to whichever endpoint the id check selects.
            val request = ScheduleRequestGson(u.a.a.a.v0.m.i1.c.r2(schedule))
            when (id.hasValidId()) {
                false -> api.updateSupplierSchedule(it, request)
                true -> api.updateSupplierScheduleById(it, request, id)
            }
        }
        .let {
            when (it) {
                is Result.Success -> Result.Success(it.data.toSupplier())
                is Result.Failure -> it
            }
        }
        .also {
            // As in getSupplier and getSupplierWithSchedule, the cache is not updated in
            // multi-location mode, even though the updated supplier is still returned.
            if (it is Result.Success && !sessionCache.isMultiLocation()) {
                supplierCache.saveSupplier(it.data)
            }
        }
        .mapResult()

    override suspend fun clearSupplierAndPeriod() {
        supplierCache.clearSupplierAndPeriod()
    }

    /**
     * Treats null as -1 so that only ids strictly greater than zero count as valid.
     */
    private fun Long?.hasValidId() = (this ?: -1) > 0L

    /** Maps HTTP and connectivity failures to the app's exceptions (ApiErrorAdapter). */
    private fun <T : Any> Result<T>.mapResult(): Result<T> = adaptError()
}
