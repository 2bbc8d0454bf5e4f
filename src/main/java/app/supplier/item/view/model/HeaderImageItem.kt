/*
 * Groupie row for the item header that binds the item's image and title and the given variation's
 * units. The fixed id -1L keeps this a single stable row. As a data class, it compares unequal
 * whenever item or variation changes.
 */
package app.supplier.item.view.model

import android.view.View
import androidx.core.view.isVisible
import app.format.UnitsFormatter
import app.order.item.ui.HeaderUI
import com.bumptech.glide.Glide
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemSupplierItemsHeaderImageBinding
import ua.obdavo.app.partner.domain.models.Variation

internal data class HeaderImageItem(
    private val item: HeaderUI,
    private val variation: Variation?,
) : BindableItem<ItemSupplierItemsHeaderImageBinding>(-1L) {
    override fun bind(viewBinding: ItemSupplierItemsHeaderImageBinding, position: Int) {
        val imageView = viewBinding.imgItemSupplierItemsHeaderImage
        // The empty-food drawable shows while the image loads and stays if loading fails.
        Glide.with(imageView.context)
            .load(item.image)
            .placeholder(R.drawable.img_empty_food)
            .error(R.drawable.img_empty_food)
            .into(imageView)
        viewBinding.tvItemSupplierItemsHeaderTitle.text = item.title
        // Units show only when the variation is non-null and has non-empty units; when hidden, the
        // formatter still runs with null units.
        val hasUnit = variation?.units.isNullOrEmpty().not()
        with(viewBinding.tvItemSupplierItemsUnits) {
            isVisible = hasUnit
            text = UnitsFormatter.format(viewBinding.root.context, variation?.units, false)
        }
    }

    override fun initializeViewBinding(view: View): ItemSupplierItemsHeaderImageBinding =
        ItemSupplierItemsHeaderImageBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_supplier_items_header_image
}
