/*
 * Emits the next working period and its date as a reminder shortly before the current schedule
 * period ends, and null at other times. The schedule and the stored checked period are combined.
 * transformLatest restarts the timed sequence whenever either one changes, which cancels any
 * pending delay. Within one run the value is null, then the next period for up to 30 minutes
 * ending at the current period's end, then null again. refreshPeriod asks the repository to accept
 * the current period.
 */
package app.di.sync

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.repositories.SupplierRepository
import ua.obdavo.app.partner.domain.status.PeriodRepository
import app.partner.usecases.SupplierUseCase

class PeriodEndingReminderImpl(
        private val supplierRepository: SupplierRepository,
        getScheduleFlowUseCase: SupplierUseCase
) : PeriodRepository {

    private val periodFlow: Flow<Pair<Period, LocalDate>?> = combine(
            getScheduleFlowUseCase(),
            supplierRepository.observeSchedulePeriod()
    ) { schedule, currentCheckedPeriod -> schedule to currentCheckedPeriod }
            .transformLatest { (schedule, checkedPeriod) ->
                val period = if (schedule != null) c.K0(schedule) else null
                // Nothing is shown once the stored checked pair equals the current period with
                // today's date.
                if (schedule == null || period == null || checkedPeriod == (period to LocalDate.now())) {
                    emit(null)
                } else {
                    // Asks for tomorrow; DayOfWeek addition wraps, so Sunday plus one gives
                    // Monday.
                    val (scheduleDay, nextDay) = c.A0(
                            schedule,
                            LocalDate.now().dayOfWeek + 1,
                            LocalDate.now().plusDays(1)
                    )

                    // The next period spans the day's earliest start to its latest end; a day
                    // without periods gives null.
                    val from = scheduleDay
                            .periods
                            .map { it.fromTime }
                            .minOrNull()
                    val to = scheduleDay
                            .periods
                            .map { it.toTime }
                            .maxOrNull()

                    if (from == null || to == null) {
                        emit(null)
                    } else {
                        val nextPeriod = Period(from, to)
                        val reminderLength = 30L
                        // Minutes left until the current period ends
                        val leftMinutes = Duration.between(LocalTime.now(), period.toTime).toMinutes() + 1
                        when {
                            // toMinutes truncates toward zero, so an end less than a minute ago
                            // still yields 1 and falls into the next branch.
                            leftMinutes < 0 -> {
                                emit(null)
                            }
                            leftMinutes < reminderLength -> {
                                emit(nextPeriod to nextDay)
                                delay(TimeUnit.MINUTES.toMillis(leftMinutes))
                                emit(null)
                            }
                            else -> {
                                // For example, 17:00 now with an 18:00 end gives 61: null, a
                                // 31-minute wait, the reminder for 30 minutes, then null at 18:01.
                                emit(null)
                                delay(TimeUnit.MINUTES.toMillis(leftMinutes - reminderLength))
                                emit(nextPeriod to nextDay)
                                delay(TimeUnit.MINUTES.toMillis(reminderLength))
                                emit(null)
                            }
                        }
                    }
                }
            }

    override suspend fun refreshPeriod() {
        supplierRepository.acceptCurrentPeriod()
    }

    override fun observePeriod(): Flow<Pair<Period, LocalDate>?> = periodFlow
}
