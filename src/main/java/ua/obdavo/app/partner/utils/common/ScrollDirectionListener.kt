/*
 * Turns RecyclerView scroll deltas into two callbacks; a diagonal move such as dy 5, dx 3 fires
 * both onScrollDown and onScrollUp.
 */
package ua.obdavo.app.partner.utils.common

import androidx.recyclerview.widget.RecyclerView

class ScrollDirectionListener(
    private val onScrollDown: () -> Unit,
    private val onScrollUp: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0 || dx < 0) {
            onScrollDown()
        }
        if (dy < 0 || dx > 0) {
            onScrollUp()
        }
    }

}
