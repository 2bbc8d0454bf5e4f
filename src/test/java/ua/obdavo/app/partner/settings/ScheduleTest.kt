package ua.obdavo.app.partner.settings

import android.app.Activity
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import ua.obdavo.app.partner.R

class ScheduleTest : SettingsAppTest() {

    /**
     * The days run Monday to Sunday; the last test uses dropLast(1) to switch off every day but
     * Sunday.
     */
    private val week = listOf(R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday)

    private fun Activity.openSchedule(): Activity {
        tap(R.id.btnSchedule)
        // The chips list is non-empty only once a period has loaded besides the "add" chip.
        waitUntil { chips(R.id.monday).isNotEmpty() }
        return this
    }

    private fun Activity.day(id: Int): View = view<View>(id)

    private fun Activity.periods(day: Int): RecyclerView = day(day).child(R.id.rvPeriods)

    /** The day's period chips as shown ("09:00-13:00"), without the trailing "add" chip. */
    private fun Activity.chips(day: Int): List<String> {
        settle()
        val list = periods(day)
        // Only laid-out children are read; the last child is the "add" chip, so a day showing only
        // that chip gives an empty list.
        return (0 until list.childCount - 1).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun Activity.switch(day: Int): SwitchMaterial = day(day).child(R.id.tgActive)

    /** Sets the open picker's period. */
    private fun Activity.pickPeriod(from: Pair<Int, Int>, to: Pair<Int, Int>) {
        // The picker is looked up in the activity's own window once its "from" part is shown.
        waitUntil { findViewById<View>(R.id.timeFrom)?.isShown == true }
        val picker = window.decorView
        // Both timeFrom and timeTo hold wheels with the same ids, so each wheel is searched inside
        // its parent.
        picker.child<View>(R.id.timeFrom).child<NumberPicker>(R.id.hoursPicker).pick(from.first)
        picker.child<View>(R.id.timeFrom).child<NumberPicker>(R.id.minutesPicker).pick(from.second)
        picker.child<View>(R.id.timeTo).child<NumberPicker>(R.id.hoursPicker).pick(to.first)
        picker.child<View>(R.id.timeTo).child<NumberPicker>(R.id.minutesPicker).pick(to.second)
    }

    /** Sets the open picker's period and accepts it. */
    private fun Activity.pickAndAccept(from: Pair<Int, Int>, to: Pair<Int, Int>) {
        pickPeriod(from, to)
        window.decorView.child<View>(R.id.btnAccept).tap()
    }

    /**
     * Throws when the backend's schedule has no entry for the day.
     */
    private fun backendDay(name: String) = backend.supplierSchedule()[name]!!

    @Test
    fun aDaySwitchedOffAndPeriodsEditedAndAddedInThePickerReachTheBackend() {
        val home = openSettings(backend.singleLocationEmail).openSchedule()
        // The account starts with Monday open the whole day.
        assertEquals(listOf("00:00-23:59"), home.chips(R.id.monday))

        home.switch(R.id.sunday).tap()
        // Waits for both the backend's active flag and the switch to turn off.
        waitUntil { !backendDay("sunday").first && !home.switch(R.id.sunday).isChecked }

        // Tapping the period edits it.
        home.periods(R.id.monday).getChildAt(0).tap()
        home.pickAndAccept(12 to 0, 18 to 0)
        waitUntil { backendDay("monday").second == listOf("12:00" to "18:00") && home.chips(R.id.monday) == listOf("12:00-18:00") }

        // "Add" puts a period before it: the day shows its periods by start. An overlap is refused.
        val monday = home.periods(R.id.monday)
        // The last child is the "add" chip.
        monday.getChildAt(monday.childCount - 1).tap()
        // 11:00-12:00 touches 12:00, the start of 12:00-18:00, so it is refused; the picker stays
        // open and pickAndAccept then turns the same wheels to 08:00-10:30.
        home.pickPeriod(11 to 0, 12 to 0)
        assertEquals(home.getString(R.string.period_intersect_error), home.view<TextView>(R.id.tvError).text.toString())
        assertFalse(home.view<View>(R.id.btnAccept).isEnabled)
        home.pickAndAccept(8 to 0, 10 to 30)
        waitUntil { backendDay("monday").second.size == 2 }
        // Compared as a set, since only the screen is checked for order by start.
        assertEquals(setOf("12:00" to "18:00", "08:00" to "10:30"), backendDay("monday").second.toSet())
        waitUntil { home.chips(R.id.monday) == listOf("08:00-10:30", "12:00-18:00") }
        assertTrue(backend.requestLines().any { it.startsWith("PUT /partner/supplier") })
    }

    @Test
    fun theLastDayOnCantBeSwitchedOff() {
        val home = openSettings(backend.singleLocationEmail).openSchedule()
        // Counts every PUT request the backend has received.
        val puts = { backend.requestLines().count { it.startsWith("PUT") } }
        for ((sent, day) in week.dropLast(1).withIndex()) {
            home.switch(day).tap()
            // With index sent from 0 to 5, each switch-off is expected to add exactly one PUT.
            waitUntil { !home.switch(day).isChecked && puts() == sent + 1 }
        }

        home.switch(R.id.sunday).tap()

        // The switch comes back checked, a toast explains why, and no seventh PUT is sent, so
        // Sunday stays active in the backend.
        waitUntil { home.switch(R.id.sunday).isChecked }
        assertEquals(home.getString(R.string.schedule_day_inactive_error), ShadowToast.getTextOfLatestToast())
        assertEquals(6, puts())
        assertTrue(backendDay("sunday").first)
    }
}
