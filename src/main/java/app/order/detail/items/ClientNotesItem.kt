/*
 * Shows the client's comment and name as two labelled lines under a fixed id. Each line gets a
 * bold "label: " prefix before the plain value, and a line whose value is empty is hidden.
 */
package app.order.detail.items

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import ua.obdavo.app.partner.databinding.ItemOrderDetailClientNotesBinding
import app.di.ui.ClientNotesUi
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

internal class ClientNotesItem(
    val model: ClientNotesUi
) : BindableItem<ItemOrderDetailClientNotesBinding>(
    OrderDetailItemIds.clientNotesId
) {

    override fun getLayout(): Int = R.layout.item_order_detail_client_notes

    /**
     * Content matches only when the other item is also a ClientNotesItem with an equal model; any
     * other item type yields null and so false.
     */
    override fun hasSameContentAs(other: Item<*>) =
        model == (other as? ClientNotesItem)?.model

    override fun bind(
        viewBinding: ItemOrderDetailClientNotesBinding,
        position: Int
    ) {
        with(viewBinding.root) {
            viewBinding.tvNotes.bindLabel(context.getString(R.string.comments_title),
                model.comment)
            viewBinding.tvClientName.bindLabel(context.getString(R.string.client),
                model.clientName)
        }
    }

    override fun initializeViewBinding(view: View) = ItemOrderDetailClientNotesBinding.bind(view)

    fun TextView.bindLabel(label: String, text: String) {
        visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        // The span covers just the "label: " prefix, and SPAN_EXCLUSIVE_EXCLUSIVE stops it from
        // growing onto the appended value; for example, label "Client" and text "A" give "Client:
        // A" with only "Client: " styled.
        val spanBuilder = SpannableStringBuilder()
            .append(
                "$label: ",
                TextAppearanceSpan(context, R.style.TextAppearance_Rocket_Heading1Bold),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            .append(text)
        this.text = SpannedString(spanBuilder)
    }
}
