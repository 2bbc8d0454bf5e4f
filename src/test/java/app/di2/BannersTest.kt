/*
 * Drives the home screen's banner container through the whole app against a backend the test
 * controls. Each test sets the supplier's pause or schedule, logs in, waits for a banner button,
 * taps it, and checks that the container empties. It also checks the lasting effect: backend
 * state, the stored remind time, a toast or the store intent that was started. graph casts the app
 * component to reach its providers, so a test can swap the app-update manager before logging in.
 * Timing uses the real clock, so the schedule test skips the hours where its window would cross
 * midnight.
 */
package app.di2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.testing.AppTest
import ua.obdavo.app.partner.ui.home.HomeActivity

/** The banners above the orders list (this package sees AppComponentImpl's providers). */
class BannersTest : AppTest() {

    /**
     * A getter, so the component is read from app each time it is used.
     */
    private val graph get() = app.appComponent as AppComponentImpl

    /** Taps a banner button as a person would, past the buttons' 500 ms throttle. */
    private fun Activity.tap(id: Int) {
        shadowOf(mainLooper).idleFor(Duration.ofSeconds(1))
        click(id)
    }

    /**
     * A banner counts as shown while the container has any child, so the tests wait for the
     * container to empty.
     */
    private fun Activity.bannerShown() = view<ViewGroup>(R.id.viewContainer).childCount > 0

    /** Every day 09:00–21:00; today's day as [today] (null: not working today). */
    private fun schedule(today: Pair<String, String>?) = DayOfWeek.values().associate { day ->
        val name = day.name.lowercase()
        // Each day maps to (working, periods). Every day except today keeps 09:00–21:00, which is
        // the span the period-ending banner later names for tomorrow.
        name to when {
            day != LocalDate.now().dayOfWeek -> true to listOf("09:00" to "21:00")
            today == null -> false to emptyList()
            else -> true to listOf(today)
        }
    }

    @Test
    fun resumeBannerShowsWhilePausedAndRestoreResumes() {
        // Closed until three hours from now (3 × 3 600 000 ms), so the pause is still active when
        // the banner is read.
        backend.setSupplierClosedUntil(Date(System.currentTimeMillis() + 3 * 3600_000))
        val home = logIn()
        waitUntil { home.findViewById<View>(R.id.btnRestore) != null }

        home.tap(R.id.btnRestore)
        waitUntil { !home.bannerShown() }
        assertTrue(backend.supplierClosedUntil()!!.time <= System.currentTimeMillis())
        assertEquals(home.getString(R.string.resume_dialog_title), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun remindLaterHidesTheResumeBannerForHalfAnHour() {
        backend.setSupplierClosedUntil(Date(System.currentTimeMillis() + 3 * 3600_000))
        val home = logIn()
        waitUntil { home.findViewById<View>(R.id.btnRemindLater) != null }

        home.tap(R.id.btnRemindLater)
        waitUntil { !home.bannerShown() }
        // The stored next-remind time minus now must lie between 29 and 30 minutes. The lower
        // bound leaves a minute for the time spent between the tap and this read.
        val remindAt = session.getLong("next_remind_ms_key", 0) - System.currentTimeMillis()
        assertTrue(remindAt in 29 * 60_000L..30 * 60_000L)
        // Remind later only defers the banner, so the pause on the backend stays in the future.
        assertTrue(backend.supplierClosedUntil()!!.time > System.currentTimeMillis())
    }

    @Test
    fun periodEndingBannerInTheLastHalfHourUntilClosed() {
        val now = LocalTime.now().truncatedTo(ChronoUnit.MINUTES)
        // Skipped when the window from now − 1 h to now + 20 min would cross midnight. For
        // example, at 00:30 the start would fall on 23:30 of the day before.
        assumeTrue(now.isAfter(LocalTime.of(1, 5)) && now.isBefore(LocalTime.of(23, 30)))
        // Today's period ends 20 minutes from now, inside the last half hour, so the period-ending
        // banner appears.
        backend.setSupplierSchedule(schedule(now.minusHours(1).toString() to now.plusMinutes(20).toString()))
        val home = logIn()
        waitUntil { home.findViewById<View>(R.id.tvPeriodEndingDescription) != null }

        // Tomorrow is a working day in schedule, so the banner names tomorrow's date with its
        // 09:00–21:00 period.
        val tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        assertEquals(home.getString(R.string.next_period_banner_template, tomorrow, "09:00", "21:00"),
            home.view<TextView>(R.id.tvPeriodEndingDescription).text.toString())
        home.tap(R.id.btnClose)
        waitUntil { !home.bannerShown() }
    }

    @Test
    fun softUpdateBannerStartsTheUpdateAndAFailedOneOpensTheStore() {
        // Not working today and not paused, so neither a period banner nor a resume banner
        // competes with the update banner.
        backend.setSupplierSchedule(schedule(null))
        val update = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        // Swapped in before logIn, so the graph hands the fake manager to the home screen.
        graph.appUpdateManagerProvider = Provider { update }
        val home = logIn()
        waitUntil { home.findViewById<View>(R.id.btnUpdate) != null }

        home.tap(R.id.btnUpdate)
        waitUntil { update.isImmediateFlowVisible }
        // Play answers the update's request (42069) with RESULT_IN_APP_UPDATE_FAILED (1).
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(home, 42069, 1, null)
        // After the failed result, the app opens the store page for its own package.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), shadowOf(home).nextStartedActivity.data)
    }
}
