/*
 * Persists the current supplier, an accepted period with its reminder date, and a next-reminder
 * timestamp in a private preferences file. Supplier, period and date are stored as Moshi JSON
 * strings, and the timestamp as a long. Suspend writers switch to the injected dispatcher and
 * commit synchronously. Observers turn preference flows into decoded values, and any JSON that is
 * missing or fails to parse becomes null instead of an error.
 */
package app.data.cache

import android.content.Context
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import app.common.getLongFlow
import app.common.stringPrefEmitter
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.models.Supplier
import app.session.state.SupplierRepository

class SupplierCacheImpl(
    context: Context,
    private val moshi: Moshi,
    private val dispatcher: CoroutineDispatcher
) : SupplierRepository {

    private val preferences = context.getSharedPreferences(
        SharedPrefsName, Context.MODE_PRIVATE
    )

    override suspend fun clearSupplierAndPeriod() = withContext(dispatcher) {
        // commit = true blocks until the write is on disk, which is why each writer runs inside
        // withContext(dispatcher).
        preferences.edit(commit = true) {
            remove(SupplierCacheKey)
            // The next-reminder key is left in place, so clearing the supplier and period does not
            // reset the reminder time.
            remove(AcceptedEndPeriodKey)
            remove(AcceptedEndPeriodDateKey)
        }
    }

    override suspend fun savePeriod(period: Period, nextRemind: LocalDate?) = withContext(dispatcher) {
        val adapter = moshi.adapter(Period::class.java)
        val dateAdapter = moshi.adapter(LocalDate::class.java)
        preferences.edit(commit = true) {
            putString(AcceptedEndPeriodKey, adapter.toJson(period))
            putString(AcceptedEndPeriodDateKey, dateAdapter.toJson(nextRemind))
        }
    }

    override suspend fun getSupplier(): Supplier? = withContext(dispatcher) {
        // A missing key returns null early, and a parse exception also yields null, so callers
        // cannot tell these two cases apart.
        val json = preferences.getString(SupplierCacheKey, null) ?: return@withContext null

        runCatching { moshi.adapter(Supplier::class.java).fromJson(json) }.getOrNull()
    }

    override suspend fun saveSupplier(supplier: Supplier?) = withContext(dispatcher) {
        val adapter = moshi.adapter(Supplier::class.java)
        preferences.edit(commit = true) {
            val json = adapter.toJson(supplier)
            putString(SupplierCacheKey, json)
        }
    }

    override suspend fun saveNextRemindTime(time: Long?) = withContext(dispatcher) {
        preferences.edit(commit = true) {
            // A null time deletes the key instead of storing a value.
            time?.let { putLong(NextRemindMsKey, time) } ?: remove(NextRemindMsKey)
        }
    }

    /**
     * Observers see 0 while no reminder time is stored, because saveNextRemindTime(null) removes
     * the key.
     */
    override fun observeNextRemindTime() = preferences.getLongFlow(
        defaultValue = 0, key = NextRemindMsKey
    ).flowOn(dispatcher)


    override fun observeSupplier(): Flow<Supplier?> {
        return preferences.stringPrefEmitter(
            defaultValue = null, key = SupplierCacheKey
        ).flowOn(dispatcher).mapSupplied(moshi)
    }

    override fun observePeriod(): Flow<Pair<Period?, LocalDate?>> {
        val periodFlow =
            preferences.stringPrefEmitter(
                defaultValue = null, key = AcceptedEndPeriodKey
            ).combine(
                preferences.stringPrefEmitter(
                    defaultValue = null, key = AcceptedEndPeriodDateKey
                )
            ) { periodJson, dateJson ->
                val adapter = moshi.adapter(Period::class.java)
                val dateAdapter = moshi.adapter(LocalDate::class.java)
                // A null string becomes an empty one before parsing, and any exception makes that
                // half of the pair null, so a bad date never drops a good period.
                runCatching { adapter.fromJson(periodJson.orEmpty()) }
                    .getOrNull() to runCatching { dateAdapter.fromJson(dateJson.orEmpty()) }.getOrNull()

            }.flowOn(dispatcher)
        return periodFlow
    }

    companion object {
        /**
         * Renaming the file or any key orphans data already stored under the old name.
         */
        const val SharedPrefsName = "sessionCache"
        const val SupplierCacheKey = "supplier"
        const val NextRemindMsKey = "next_remind_ms_key"
        const val AcceptedEndPeriodKey = "accepted_end_period_key"
        const val AcceptedEndPeriodDateKey = "accepted_end_period_date_key"
    }

    // Maps stored supplier JSON to Supplier, emitting null when absent or unparseable.
    private class SupplierFlow(
        val flow: Flow<String?>, val moshi: Moshi
    ) : Flow<Supplier?> {
        override suspend fun collect(collector: FlowCollector<Supplier?>) {
            // Each collection wraps the downstream collector anew, so this flow holds no state
            // between collectors.
            flow.collect(SupplierFlowCollector(collector, moshi))
        }
    }

    private class SupplierFlowCollector(
        private val collector: FlowCollector<Supplier?>, private val moshi: Moshi
    ) : FlowCollector<String?> {

        /**
         * Only decoding is inside runCatching, so exceptions thrown by the downstream emit still
         * propagate.
         */
        override suspend fun emit(value: String?) = collector.emit(
            runCatching {
                val adapter = moshi.adapter(Supplier::class.java)
                value?.let { v -> adapter.fromJson(v) }
            }.getOrNull()
        )
    }

    private fun Flow<String?>.mapSupplied(moshi: Moshi): Flow<Supplier?> = SupplierFlow(this, moshi)
}
