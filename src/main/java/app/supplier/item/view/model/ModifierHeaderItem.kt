/*
 * Groupie row for a modifier group's header that shows the title, a required-choice label and an
 * optional description. Its fixed id -2L differs from the image header's -1L.
 */
package app.supplier.item.view.model

import android.view.View
import androidx.core.view.isVisible
import app.common.extensions.setTextOrHide
import app.order.item.ui.ModifierHeaderUI
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemSupplierItemsHeaderBinding

internal data class ModifierHeaderItem(
    private val modifierHeader: ModifierHeaderUI
) : BindableItem<ItemSupplierItemsHeaderBinding>(-2L) {

    override fun bind(viewBinding: ItemSupplierItemsHeaderBinding, position: Int) {
        viewBinding.tvItemSupplierItemsSchemeTitle.text = modifierHeader.title
        // The label's text is set only when a choice is required; when hidden, the view keeps
        // whatever text it already had.
        viewBinding.tvItemSupplierItemsSchemeRequired.isVisible = modifierHeader.isChoiceRequired
        if (modifierHeader.isChoiceRequired) {
            viewBinding.tvItemSupplierItemsSchemeRequired.text = viewBinding.root.context
                .getString(R.string.item_modifier_description_choose_anything_required)
        }
        viewBinding.tvItemSupplierItemsSchemeDescription.setTextOrHide(modifierHeader.description)
    }

    override fun initializeViewBinding(view: View): ItemSupplierItemsHeaderBinding =
        ItemSupplierItemsHeaderBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_supplier_items_header
}
