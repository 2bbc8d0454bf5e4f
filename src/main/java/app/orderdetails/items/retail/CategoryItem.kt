/*
 * Binds one category header row of the order details list, taking the row background, the title
 * text and its colour straight from CategoryUi resource ids. The Groupie id is the model's
 * generatedId. Equality compares the whole uiModel, and Groupie's default content check relies on
 * equals when it diffs the list.
 */
package app.orderdetails.items.retail

import android.view.View
import ua.obdavo.app.partner.databinding.ItemOrderDetailCategoryBinding
import app.di.ui.CategoryUi
import com.xwray.groupie.viewbinding.BindableItem
import ua.obdavo.app.partner.R

class CategoryItem(val uiModel: CategoryUi) : BindableItem<ItemOrderDetailCategoryBinding>(uiModel.generatedId) {

    override fun getLayout() = R.layout.item_order_detail_category

    override fun initializeViewBinding(view: View) = ItemOrderDetailCategoryBinding.bind(view)

    override fun bind(viewBinding: ItemOrderDetailCategoryBinding, position: Int) {

        viewBinding.root.setBackgroundResource(uiModel.itemBackgroundColor)

        viewBinding.tvCategory.setTextColor(
            viewBinding.tvCategory.context.getColor(uiModel.titleTextColor)
        )
        viewBinding.tvCategory.text = uiModel.title

    }

    /**
     * Two items with equal models count as the same content, so a row whose CategoryUi is
     * unchanged is not rebound.
     */
    override fun equals(other: Any?) = other is CategoryItem
            && uiModel == other.uiModel

    override fun hashCode() = uiModel.hashCode()

    override fun toString(): String = "OrderCategoryItem(uiModel=$uiModel)"

}
