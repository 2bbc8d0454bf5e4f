/*
 * Writes a State onto the fragment's views: the title, the minutes field, the accept button's
 * enabled flag and the time slot list.
 */
package app.partner.selectpreparationtime

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import ua.obdavo.app.partner.ui.home.select_preparation_time.SelectPreparationTimeFragment

class StateRenderer(private val fragment: SelectPreparationTimeFragment) {
    fun setupState(state: State) {
        // Title
        val titleUi = state.titleUi

        val hint: TextView = fragment.requireBinding.tvTitle
        val averageTimeText = titleUi.averageTimeText

        // With no average time the title is just the primary text; otherwise it has two lines: the
        // primary text, then the extra text, a space and the average time.
        if (averageTimeText == null) {
            hint.text = titleUi.primaryText
        } else {
            hint.text = SpannableStringBuilder()
                .append(titleUi.primaryText)
                .append(System.lineSeparator())
                .append(titleUi.extraText)
                .append(" ")
                .append(averageTimeText)
                .let(::SpannedString)
        }

        // For zero minutes an empty field stays empty and any other text becomes "0", so a field
        // the user has cleared is not refilled.
        if (state.minutes == 0) {
            if (fragment.requireBinding.teMinutes.text.toString().isNotEmpty()) {
                fragment.requireBinding.teMinutes.setTextKeepCursor(state.minutes.toString())
            }
        } else {
            fragment.requireBinding.teMinutes.setTextKeepCursor(state.minutes.toString())
        }

        val actionButton: Button = fragment.requireBinding.btnAccept
        actionButton.isEnabled = state.isAcceptButtonEnabled

        // Hands the items to the adapter for an asynchronous diff, without move detection and with
        // no completion listener.
        fragment.timeSlotAdapter.updateAsync(state.timeSlotsItems, false, null)

    }
}

/** Writes the text when it differs and puts the cursor after it. */
private fun EditText.setTextKeepCursor(text: String) = u.a.a.a.v0.m.i1.c.K1(this, text)
