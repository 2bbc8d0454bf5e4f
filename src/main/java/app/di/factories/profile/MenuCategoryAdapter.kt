/*
 * Shows menu categories as rows, each with a nested list of sub-items that is filled only while
 * the category is expanded. Every holder gets the adapter's callbacks and one shared view pool.
 * Expand and status clicks go through ExpandClickListener and CategoryClickListener back into the
 * holder's callbacks. Expansion is read from MenuItem, so a toggle shows only after a new list is
 * submitted.
 */
package app.di.factories.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.decoration.DividerDecoration
import app.decoration.LinearSpacingDecoration
import app.orders.model.ItemAvailability
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ViewMenuItemBinding

class MenuCategoryAdapter constructor(
    private val onRetry: (Long) -> Unit,
    private val onExpandClicked: (Long) -> Unit,
    private val onMenuStatusChanged: (Long, ItemAvailability) -> Unit,
    private val onSubMenuStatusChanged: (Long, Long, ItemAvailability) -> Unit
) : ListAdapter<MenuItem, MenuCategoryAdapter.CategoryViewHolder>(diffCallback) {

    /**
     * Every holder's nested sub-item list shares this pool, so sub-item views from one category
     * can be reused in another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Listener that ignores the id it gets, for callers that need a (Long) -> Unit with no effect.
     */
    object NoOpLongListener : (Long) -> Unit {
        override fun invoke(value: Long) {
            // no action is needed for NoOpLongListener
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        // A collapsed category, or one with null subItems, binds an empty list, which also clears
        // the nested adapter of a recycled holder.
        holder.bindItem(
            item,
            item.subItems
                ?.takeIf { item.isExpanded }
                ?: emptyList(),
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = CategoryViewHolder(
        onRetry,
        onSubMenuStatusChanged,
        viewPool,
        ViewMenuItemBinding.bind(u.a.a.a.v0.m.i1.c.R0(parent, R.layout.view_menu_item, false, 2)),
        onExpandClicked,
        onMenuStatusChanged,
    )

    class CategoryViewHolder constructor(
        onRetry: (Long) -> Unit,
        onSubMenuStatusChanged: (Long, Long, ItemAvailability) -> Unit,
        viewPool: RecyclerView.RecycledViewPool,
        val binding: ViewMenuItemBinding,
        val onExpandClicked: (Long) -> Unit,
        val onMenuStatusChanged: (Long, ItemAvailability) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        // Each holder owns one sub-item adapter, created once and refilled on every bind.
        private val subItemsAdapter = SubMenuAdapter(onRetry, onSubMenuStatusChanged)
        private val isTablet = binding.root.resources.getBoolean(R.bool.isTablet)

        init {
            binding.rvSubItems.apply {
                setRecycledViewPool(viewPool)
                adapter =
                    subItemsAdapter
            }
            // Tablets space sub-items with small gaps. Phones draw background-coloured dividers,
            // inset by the menu item's left padding.
            val decoration = if (isTablet) {
                LinearSpacingDecoration(
                    itemView.resources.getDimensionPixelSize(
                        R.dimen.divider_size_small
                    ),
                    true
                )
            } else {
                val padding = binding.rvSubItems.context.resources.getDimensionPixelSize(R.dimen.divider_size)
                val leftPadding = binding.rvSubItems.context.resources.getDimensionPixelSize(R.dimen.menu_item_left_padding)
                DividerDecoration(
                    binding.rvSubItems.context,
                    R.color.background,
                    thickness = padding,
                    startInset = leftPadding
                )
            }
            // The decoration is added once in init rather than in bindItem, so rebinding a
            // recycled holder does not stack decorations.
            binding.rvSubItems.addItemDecoration(decoration)
        }

        fun bindItem(item: MenuItem, subItems: List<SubMenuItem>) {
            binding.apply {
                // The angle is set on every bind because a recycled holder may still show the
                // previous item's arrow angle.
                ivExpandArrow.rotation = if (item.isExpanded) {
                    180f
                } else {
                    0f
                }
                subItemsAdapter.submitList(subItems)
                tvStatus.status = item.status
                // The listeners are replaced on each bind so that they capture the item now shown.
                tvStatus.setOnClickListener(CategoryClickListener(binding, this@CategoryViewHolder, item))
                // For example, a title "Drinks" with 4 available of 6 shows "Drinks 4 / 6".
                tvTitle.text = "${item.title} ${item.availableCount} / ${item.totalCount}"
                // On tablets the card takes the expand click. If cvCategory is null in the
                // inflated layout, no expand listener is set.
                val clickable = if (isTablet) binding.cvCategory else binding.root
                clickable?.setOnClickListener(
                    ExpandClickListener(
                        binding,
                        this@CategoryViewHolder,
                        item
                    )
                )
            }
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MenuItem>() {
            override fun areItemsTheSame(
                oldItem: MenuItem,
                newItem: MenuItem,
            ) = oldItem.id == newItem.id

            // Contents are compared by MenuItem equality, so a changed item with the same id is
            // rebound in place.
            override fun areContentsTheSame(
                oldItem: MenuItem,
                newItem: MenuItem,
            ) = oldItem == newItem

            // calls adapter.notifyItemChanged with a `payload` parameter
            override fun getChangePayload(
                oldItem: MenuItem,
                newItem: MenuItem,
            ) = Unit
        }
    }
}
