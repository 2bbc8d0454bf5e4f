/*
 * Shows an order item's modifiers as list rows and sends price edits and delete taps out through
 * two replaceable listener fields. Rows are diffed by uuid. Each bind fills the row from its
 * AttributeModifier and wires its price field and delete icon to that modifier's uuid. Styling
 * that never changes is applied once, when the holder is created.
 */
package app.order.edit.attributes

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.format.UnitsFormatter
import com.selronix.model.CurrencyAmount
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.order.edit.AttributeModifier
import ua.obdavo.app.partner.databinding.ItemAttributesModifierBinding

class AttributeModifierAdapter :
    ListAdapter<AttributeModifier, AttributeModifierAdapter.ModifierViewHolder>(DIFF_CALLBACK) {

    /**
     * Defaults do nothing. The row lambdas read this property when they fire, so a listener set
     * after binding still reaches rows that are already on screen.
     */
    var priceChangeListener: (String, CurrencyAmount) -> Unit = { _, _ -> }
    var deleteListener: (String) -> Unit = {}

    override fun onBindViewHolder(holder: ModifierViewHolder, position: Int) {
        val modifier = getItem(position)
        with(holder.binding) {
            tvCount.text = "${modifier.count}"

            tvName.text = root.context.getString(
                R.string.order_modifier_title_pattern,
                modifier.name,
                UnitsFormatter.formatUnits(root.context, modifier.units, true)
            )

            // The delete icon stays hidden, but its click handler is still attached below.
            ivDelete.isVisible = false

            // The listeners this adapter holds now (each bind of the item row sets them): the
            // holder may come from the shared pool, made by another row's adapter.
            ivDelete.setOnClickListener {
                deleteListener(modifier.uuid)
            }

            // The shown sum is the per-unit modifier sum times the parent item's count, so a sum
            // of 10 with parentCount 3 shows 30. The same text is written to sumInput.
            sumText?.text = j0.e.c.x.l.h.J0(modifier.sum * modifier.parentCount, root.context, false)

            sumInput?.setText(j0.e.c.x.l.h.J0(modifier.sum * modifier.parentCount, root.context, false))

            // On tablets the editable price field is hidden but keeps its layout space, so the
            // row's columns stay aligned.
            etItemPrice.isInvisible = holder.isTablet
            etItemPrice.isEnabled = false

            priceText?.let { it.isVisible = true }
            priceText?.text = j0.e.c.x.l.h.J0(modifier.price, root.context, false)


            // The old listener is detached before setValue, so setting the bound price does not
            // report a change. The new listener then captures this row's uuid, not the uuid of an
            // item the holder showed earlier.
            etItemPrice.setOnValueChangedListener(null)
            etItemPrice.setValue(modifier.price)
            etItemPrice.setOnValueChangedListener { amount ->
                priceChangeListener(modifier.uuid, amount)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModifierViewHolder {
        // The holder receives the listener values current at creation time, while bind calls the
        // adapter's fields instead.
        return ModifierViewHolder(
            ItemAttributesModifierBinding.bind(u.a.a.a.v0.m.i1.c.R0(parent, R.layout.item_attributes_modifier, false, 2)),
            priceChangeListener,
            deleteListener
        )
    }

    class ModifierViewHolder(
        val binding: ItemAttributesModifierBinding,
        val onModifierPriceChanged: (String, CurrencyAmount) -> Unit,
        val onModifierDelete: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once per holder from resources, not on each bind.
         */
        val isTablet = binding.root.resources.getBoolean(R.bool.isTablet)

        /**
         * Styling that is the same for every row, so it is set only when the holder is created.
         */
        init {
            binding.tvName.setTextColor(binding.tvName.context.getColor(R.color.grayscale_2))
            binding.icAdd.isInvisible = true
            binding.icRemove.isInvisible = true
        }
    }


    companion object {
        @JvmStatic
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AttributeModifier>() {
            override fun areItemsTheSame(oldItem: AttributeModifier, newItem: AttributeModifier): Boolean {
                return oldItem.uuid == newItem.uuid
            }

            override fun areContentsTheSame(oldItem: AttributeModifier, newItem: AttributeModifier): Boolean {
                return oldItem == newItem
            }

            // Returning a non-null payload makes RecyclerView rebind changed rows in their current
            // holders instead of running a cross-fade change animation.
            override fun getChangePayload(oldItem: AttributeModifier, newItem: AttributeModifier): Any? {
                return Unit
            }
        }
    }
}
