/*
 * Shows order items in a list, where each row has a name and units header, a sum, a price input, a
 * delete icon, a count stepper and a nested list of modifiers. Rows are matched by uuid through
 * DiffUtil. Every user edit is sent back through the constructor lambdas, keyed by the item uuid
 * and, for modifiers, by the modifier uuid too. All rows hand the same RecycledViewPool to their
 * modifier lists.
 */
package app.order.edit.attributes

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.format.UnitsFormatter
import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.edit.AttributeItem
import ua.obdavo.app.partner.databinding.ItemAttributesItemBinding

class AttributeItemAdapter(
    private val onItemPriceChanged: (String, CurrencyAmount) -> Unit,
    private val onItemCountChanged: (String, Int) -> Unit,
    private val onItemDelete: (String) -> Unit,
    private val onModifierPriceChanged: (String, String, CurrencyAmount) -> Unit,
    private val onModifierDelete: (String, String) -> Unit
) : ListAdapter<AttributeItem, AttributeItemAdapter.AttributeItemViewHolder>(DIFF_CALLBACK) {

    /**
     * One pool is shared by every row's modifier RecyclerView, so modifier views can be reused
     * across rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: AttributeItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributeItemViewHolder {
        val binding = ItemAttributesItemBinding.bind(
            u.a.a.a.v0.m.i1.c.R0(parent, R.layout.item_attributes_item, false, 2))
        return AttributeItemViewHolder(binding, viewPool, onItemPriceChanged, onItemCountChanged, onItemDelete, onModifierPriceChanged, onModifierDelete)
    }

    companion object {
        /**
         * Items are the same when their uuid matches, so an edited item keeps its row and is
         * rebound in place rather than removed and inserted.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttributeItem>() {
            override fun areItemsTheSame(oldItem: AttributeItem, newItem: AttributeItem) =
                oldItem.uuid == newItem.uuid

            override fun areContentsTheSame(oldItem: AttributeItem, newItem: AttributeItem) =
                oldItem == newItem

            // A non-null payload marks every change as a partial update.
            override fun getChangePayload(oldItem: AttributeItem, newItem: AttributeItem): Any? =
                Unit
        }
    }

    class AttributeItemViewHolder(
        private val binding: ItemAttributesItemBinding,
        private val viewPool: RecyclerView.RecycledViewPool,
        private val onItemPriceChanged: (String, CurrencyAmount) -> Unit,
        private val onItemCountChanged: (String, Int) -> Unit,
        private val onItemDelete: (String) -> Unit,
        private val onModifierPriceChanged: (String, String, CurrencyAmount) -> Unit,
        private val onModifierDelete: (String, String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder creates its modifier adapter once; later binds only swap its list and
         * listeners.
         */
        private val modifierAdapter = AttributeModifierAdapter()

        init{
            binding.rvModifiers.apply {
                adapter = modifierAdapter
                setRecycledViewPool(viewPool)
            }
        }

        fun onBind(item: AttributeItem) {
            val itemBinding = binding.header
            val uuid = item.uuid

            // Listeners are reassigned on every bind because a recycled holder may now show a
            // different item; each closure captures this item's uuid, so modifier edits report
            // their parent item.
            modifierAdapter.priceChangeListener = { modifierUUID, amount -> onModifierPriceChanged.invoke(uuid, modifierUUID, amount) }
            modifierAdapter.deleteListener = { modifierUUID -> onModifierDelete.invoke(uuid, modifierUUID) }
            modifierAdapter.submitList(item.modifiers)

            itemBinding.tvName.text = itemBinding.root.context.getString(
                R.string.order_portion_title_pattern,
                item.name,
                UnitsFormatter.formatUnits(itemBinding.root.context, item.units, true))

            // Either view may be absent from the binding, so each is set through a safe call.
            itemBinding.sumText?.text = j0.e.c.x.l.h.J0(item.sum, binding.root.context, false)
            itemBinding.sumInput?.setText(j0.e.c.x.l.h.J0(item.sum, binding.root.context, false))

            // The listener is cleared before setValue and attached again after, so any
            // notification raised while the bound price is written cannot reach
            // onItemPriceChanged.
            itemBinding.priceInput.setOnValueChangedListener(null)
            itemBinding.priceInput.setValue(item.price)
            itemBinding.priceInput.setOnValueChangedListener { onItemPriceChanged.invoke(uuid, it) }

            itemBinding.ivDelete.visibility = if (item.isDeletable) View.VISIBLE else View.GONE
            itemBinding.ivDelete.setOnClickListener { onItemDelete.invoke(uuid) }

            itemBinding.icAdd.apply {
                // Count is kept in 1..99 only through the enabled state: at 99 add is disabled and
                // dimmed to 0.3, and at 1 remove is.
                val canAdd = item.count < 99
                isEnabled = canAdd
                alpha = if(canAdd) 1f else 0.3f
            }

            itemBinding.icRemove.apply {
                val canRemove = item.count > 1
                isEnabled = canRemove
                alpha = if(canRemove) 1f else 0.3f
            }

            itemBinding.tvCount.text = item.count.toString()

            // Both lambdas use the count captured at bind time, e.g. a bound count of 3 sends 4 on
            // add and 2 on remove.
            itemBinding.icAdd.setOnClickListener { onItemCountChanged.invoke(uuid, item.count + 1) }
            itemBinding.icRemove.setOnClickListener { onItemCountChanged.invoke(uuid, item.count - 1) }
        }
    }
}
