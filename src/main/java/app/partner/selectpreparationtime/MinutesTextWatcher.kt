/*
 * Forwards each edit of the minutes field to the fragment's view model as a TextChanged event; the
 * other watcher callbacks do nothing.
 */
package app.partner.selectpreparationtime

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.GridSpacingDecoration
import ua.obdavo.app.partner.ui.home.select_preparation_time.SelectPreparationTimeFragment

class MinutesTextWatcher(
    private val fragment: SelectPreparationTimeFragment,
    gridLayoutManager: GridLayoutManager,
    spacingDecoration: GridSpacingDecoration,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // Sends the whole current text, not only the changed span, and sends null when the
        // Editable is null.
        fragment.viewModel.setEvent(Event.TextChanged(editable?.toString()))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
