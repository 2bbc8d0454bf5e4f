/*
 * Supplies exactly one header row, whose location title is shown or hidden by the flag fixed at
 * construction. The holder wraps a binding built by hand from the inflated layout, and every bind
 * applies the same visibility again.
 */
package app.orderdetails.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemHistoryHeaderBinding

class HeaderAdapter(
    private val titleVisible: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is always one, so the position passed to binding is never consulted.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = HeaderViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_history_header,
            parent,
            false
        ).run { ItemHistoryHeaderBinding(this as LinearLayout, findViewById<TextView>(R.id.locationTitle)) }
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerViewHolder = (holder as HeaderViewHolder)
        with(headerViewHolder) {
            // The safe call skips the update when the binding has no locationTitle view, leaving
            // the title as the layout defines it.
            binding.locationTitle?.let { it.isVisible = titleVisible }
        }
    }

    class HeaderViewHolder(val binding: ItemHistoryHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
