/*
 * Drives the period picker's view model directly with events for one Monday that already has
 * 09:00-13:00. It checks the error state after each period and the effects sent on opening and on
 * dismissal. The effect flow is collected on the Main dispatcher, which under Robolectric runs on
 * the main looper, so each batch of events is followed by idle() before anything is asserted.
 */
package ua.obdavo.app.partner.settings

import android.os.Looper
import app.di.factories.payment.gateway.Action
import app.di.factories.payment.gateway.Effect
import app.di.factories.payment.gateway.ScheduleTimePickerViewModel
import app.di.factories.payment.gateway.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Period
import ua.obdavo.app.partner.ui.home.settings.schedule.DayOfWeek

/** The period picker's checks, in their order: "to" after "from", at least 15 minutes, no overlap. */
@RunWith(RobolectricTestRunner::class)
class PeriodChecksTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets a fresh view
     * model and an empty effects list.
     */
    private val picker = ScheduleTimePickerViewModel()
    private val effects = mutableListOf<Action>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun pick(from: String, to: String): State {
        val (fromHours, fromMinutes) = from.split(":").map(String::toInt)
        val (toHours, toMinutes) = to.split(":").map(String::toInt)
        // The order the wheels are turned in doesn't matter for the final period.
        picker.setEvent(Effect.ShowErrorId(fromHours))
        picker.setEvent(Effect.ShowSnackbarId(fromMinutes))
        picker.setEvent(Effect.ShowToastId(toHours))
        picker.setEvent(Effect.ShowDialogId(toMinutes))
        idle()
        return picker.state.value
    }

    /**
     * Every failure in this test is expected with the flag false.
     */
    private fun error(message: Int) = State.Error(false, message)

    @Test
    fun eachFailedCheckShowsItsMessageAndAPassingPeriodIsSavedWithTheDay() {
        val scope = CoroutineScope(Dispatchers.Main)
        // The collector is launched before any event is sent, so the effect produced on opening is
        // recorded.
        picker.effectFlow.onEach { effects += it }.launchIn(scope)
        picker.setEvent(Effect.OpenTimePicker(DayOfWeek.MONDAY, null, listOf(Period.of(9, 0, 13, 0))))
        idle()
        // Opened with null and Monday's periods, the picker's only effect selects 00:00-00:00.
        assertEquals(Action.SelectTime(Period.of(0, 0, 0, 0)), effects.single())

        // The starting 00:00-00:00 already fails the first check: a "to" equal to "from" is not
        // after it.
        assertEquals(error(R.string.period_to_less_from_error), picker.state.value)
        assertEquals(error(R.string.period_to_less_from_error), pick("15:00", "14:00"))
        // 14:00-14:14 is 14 minutes long and 13:50-14:02 is 12 minutes across the hour; both are
        // under 15.
        assertEquals(error(R.string.period_less_15_error), pick("14:00", "14:14"))
        assertEquals(error(R.string.period_less_15_error), pick("13:50", "14:02"))
        assertEquals(error(R.string.period_intersect_error), pick("12:00", "15:00"))
        // 13:00-14:00 only touches 13:00, the end of 09:00-13:00, and still counts as an overlap.
        assertEquals(error(R.string.period_intersect_error), pick("13:00", "14:00"))
        // 13:01-13:16 is exactly 15 minutes long and starts after 13:00, so it passes all three
        // checks.
        assertEquals(State.Data(false), pick("13:01", "13:16"))

        picker.setEvent(Effect.Dismiss)
        idle()
        // Dismissing saves the day with the new period appended after the existing one.
        assertEquals(Action.Save(DayOfWeek.MONDAY, listOf(Period.of(9, 0, 13, 0), Period.of(13, 1, 13, 16))), effects.last())
        scope.cancel()
    }
}
