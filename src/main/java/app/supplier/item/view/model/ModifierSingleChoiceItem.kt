/*
 * Renders one modifier as a radio-button row and turns taps into select or deselect calls on a
 * ModifierListener, passing true as the last argument. Whether the row is checked comes only from
 * ModifierStateUI.numberOfModifiers. A tap only notifies the listener, and the row shows the
 * change once the owner binds a new item. attachListener must run first, or taps are dropped, and
 * getSum and isRequired feed the owner's total and rule check.
 */
package app.supplier.item.view.model

import android.view.View
import com.selronix.model.CurrencyAmount
import j0.e.c.x.l.h
import app.format.UnitsFormatter
import app.order.item.ui.ModifierStateUI
import app.supplier.item.state.modifier.ModifierListener
import app.supplier.item.state.modifier.ModifierListenerProvider
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemSupplierItemsSingleChoiceBinding
import ua.obdavo.app.partner.domain.models.Modifier
import ui.base.listener.ItemListener

/**
 * Equality covers modifier and state, while the Groupie id is modifier.id, so a changed selection
 * diffs as new content for the same item.
 */
data class ModifierSingleChoiceItem(
    val modifier: Modifier,
    val modifierState: ModifierStateUI
) : com.xwray.groupie.viewbinding.BindableItem<ItemSupplierItemsSingleChoiceBinding>(modifier.id), SupplierItemSchemeState, ModifierListenerProvider {

    var listener: ModifierListener? = null

    override fun isRequired(): Boolean {
        return modifierState.areRulesFollowed
    }

    override fun attachListener(listener: ItemListener?) {
        this.listener = listener as ModifierListener?
    }

    /**
     * Price 20 with count 1 gives 20, and a missing price gives zero in code XXX.
     */
    override fun getSum(): CurrencyAmount {
        val price =
            modifier.price ?: CurrencyAmount.zero(com.selronix.model.CurrencyCode.XXX)
        val units = modifierState.numberOfModifiers
        return price * units
    }

    override fun getLayout(): Int {
        return R.layout.item_supplier_items_single_choice
    }

    override fun getChangePayload(newItem: com.xwray.groupie.Item<*>): Any {
        return Unit
    }

    override fun bind(viewBinding: ItemSupplierItemsSingleChoiceBinding, position: Int) {
        val checked = modifierState.numberOfModifiers > 0
        val radioButton = viewBinding.rbItemSupplierItemsSingleChoice
        // Removing the checked-change listener first keeps the programmatic isChecked below from
        // firing a listener left on a recycled view.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = checked

        // The row and the radio button both route to the same toggle, so a tap anywhere on the row
        // behaves the same way.
        viewBinding.root.setOnClickListener { toggleSelection() }
        viewBinding.rbItemSupplierItemsSingleChoice.setOnClickListener { toggleSelection() }

        // Setting data
        viewBinding.tvItemSupplierItemsSingleChoiceName.text =
            viewBinding.root.context.getString(
                R.string.order_portion_title_pattern,
                modifier.title,
                UnitsFormatter.formatUnits(
                    viewBinding.root.context,
                    modifier.units,
                    false
                )
            )
        // The text is '+' followed by the result of h.K0, or just "+" when there is no price.
        viewBinding.tvItemSupplierItemsSingleChoicePrice.text = '+' +
                (modifier.price
                    ?.let {
                        h.K0(
                            it,
                            viewBinding.root.context,
                            false,
                            2
                        )
                    }
                    ?: "")

    }

    private fun toggleSelection() {
        // A count above zero means chosen, so a tap on a checked row deselects it, and any other
        // count selects.
        if (modifierState.numberOfModifiers > 0) {
            listener?.onModifierDeselected(modifier, modifierState.modifierGroupId, true)
        } else {
            listener?.onModifierSelected(modifier, modifierState.modifierGroupId, true)
        }
    }

    override fun initializeViewBinding(view: View): ItemSupplierItemsSingleChoiceBinding {
        return ItemSupplierItemsSingleChoiceBinding.bind(view)
    }
}
