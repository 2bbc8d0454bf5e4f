/*
 * Tests the banner rules without starting the app. BannerViewModel is built from hand-made
 * repositories whose flows the test edits directly. A PeriodEndingReminderImpl is built over a
 * proxy supplier repository with a schedule made around the current time. The first test walks the
 * view model through pause, period-ending and update states and checks which banner wins each
 * time. The second checks that the reminder reports a period only inside the last thirty minutes,
 * naming the next working day's span.
 */
package app.partner.banner

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.di.factories.network.GetSupplierAnalyticsParamsUseCase
import app.di.factories.network.SupplierAnalytics
import app.di.sync.PeriodEndingReminderImpl
import app.partner.usecases.AppUpdateUseCase
import app.partner.usecases.ChangeSupplierOpenStatusUseCase
import app.partner.usecases.EmptyUseCase
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.SupplierUseCase
import app.session.state.SessionStorage
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.lang.reflect.Proxy
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.domain.models.Day
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.domain.models.Schedule
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.SupplierRepository
import ua.obdavo.app.partner.domain.status.OnlineStatusRepository
import ua.obdavo.app.partner.domain.status.PeriodRepository

/** The banners' rules: which banner wins, and when the period-ending reminder speaks. */
@RunWith(RobolectricTestRunner::class)
class BannerRulesTest {

    /**
     * Builds an interface instance as a JDK dynamic proxy. Every call returns answer(method name),
     * null by default, and arguments are ignored, so each stub answers only the methods a test
     * cares about.
     */
    private inline fun <reified T> stub(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun resumeThenPeriodEndingThenSoftUpdateAndOnlyTheUpdateWithSeveralLocations() {
        val context = RuntimeEnvironment.getApplication() as Context
        // Flows the test sets directly. The view model reacts on the main looper, which state()
        // idles before reading.
        val paused = MutableStateFlow(true)
        val ending = Period.of(9, 0, 22, 0) to LocalDate.now().plusDays(1)
        val periodEnding = MutableStateFlow<Pair<Period, LocalDate>?>(ending)
        var severalLocations = false
        // isMultiLocation reads severalLocations on each call, so flipping the variable later
        // changes the answer without rebuilding the stub.
        val session = stub<SessionStorage> { if (it == "isMultiLocation") severalLocations else null }
        val update = FakeAppUpdateManager(context).apply { setUpdateAvailable(2) }
        val viewModel = BannerViewModel(
            AppUpdateUseCase(update),
            object : OnlineStatusRepository {
                override fun observeOnlineStatus(): Flow<Boolean> = paused
                override suspend fun refresh() = Unit
            },
            object : PeriodRepository {
                override fun observePeriod() = periodEnding
                override suspend fun refreshPeriod() = Unit
            },
            ChangeSupplierOpenStatusUseCase(stub()),
            SupplierAnalytics(MainScope(), stub(), GetSupplierAnalyticsParamsUseCase(
                context, IsMultiLocationEnabledUseCase(session), EmptyUseCase(), session, stub(), stub())),
            IsMultiLocationEnabledUseCase(session),
        )
        // Runs the pending main-looper work first, so the value read reflects the last flow
        // change.
        fun state(): BannerState {
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.state.value
        }

        // Paused and with a period ending, the resume banner wins.
        assertEquals(BannerState.ResumeState, state())
        // The orders list is empty (it offers resume itself): no banner, not even the period's.
        viewModel.setEvent(BannerClick.PauseBannerDoNotShow(true))
        assertEquals(BannerState.Hidden, state())
        // Unpaused while a period is still pending, the period banner takes over.
        paused.value = false
        assertEquals(BannerState.PeriodEnding(ending.first, ending.second), state())
        periodEnding.value = null
        // With no pause and no period, only the soft update is left.
        assertEquals(BannerState.SoftUpdateState, state())
        // With several locations neither the pause nor the period banner shows.
        severalLocations = true
        paused.value = true
        periodEnding.value = ending
        assertEquals(BannerState.SoftUpdateState, state())
    }

    @Test
    fun periodEndingSpeaksInTheLastThirtyMinutesAboutTheNextWorkingDay() = runBlocking {
        // Truncated to whole minutes, so the period bounds built from it are whole minutes too.
        val now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES)
        // The periods below stay within one day.
        assumeTrue(now.isAfter(LocalTime.of(1, 5)) && now.isBefore(LocalTime.of(23, 20)))
        val today = LocalDate.now()

        fun reminder(minutesLeft: Long): PeriodEndingReminderImpl {
            // Days other than today and tomorrow list their periods out of order (13:00–20:00,
            // then 10:00–12:00). The expected 10:00–20:00 therefore checks that the reminder takes
            // the earliest start and the latest end, not the list order.
            val days = DayOfWeek.values().associateWith { day ->
                when (day) {
                    // Today's period began an hour ago and ends minutesLeft from now.
                    today.dayOfWeek -> Day(true, listOf(Period(now.minusMinutes(60), now.plusMinutes(minutesLeft))))
                    // DayOfWeek plus wraps, so Sunday's next day is Monday. Tomorrow being off
                    // pushes the next working day two days ahead.
                    today.dayOfWeek + 1 -> Day(false, emptyList())
                    else -> Day(true, listOf(Period.of(13, 0, 20, 0), Period.of(10, 0, 12, 0)))
                }
            }
            // Schedule takes the days in Monday-to-Sunday order.
            val schedule = Schedule(days.getValue(DayOfWeek.MONDAY), days.getValue(DayOfWeek.TUESDAY),
                days.getValue(DayOfWeek.WEDNESDAY), days.getValue(DayOfWeek.THURSDAY), days.getValue(DayOfWeek.FRIDAY),
                days.getValue(DayOfWeek.SATURDAY), days.getValue(DayOfWeek.SUNDAY))
            val supplier = Supplier(customUI = false, schedule = schedule, roles = emptyList(), scheduleState = null)
            // observeSchedulePeriod answers with neither a period nor a date.
            val repository = stub<SupplierRepository> {
                when (it) {
                    "observeSupplier" -> flowOf(supplier)
                    "observeSchedulePeriod" -> flowOf<Pair<Period?, LocalDate?>>(null to null)
                    else -> null
                }
            }
            return PeriodEndingReminderImpl(repository, SupplierUseCase(repository))
        }

        // 28 minutes left: tomorrow is off, so the day after, from its first start to its last end.
        assertEquals(Period.of(10, 0, 20, 0) to today.plusDays(2), reminder(28).observePeriod().first())
        // 32 minutes left: not yet.
        assertEquals(null, reminder(32).observePeriod().first())
    }
}
