/*
 * Renders one portion variation as a radio-button row and reports each tap to a VariationListener
 * as onVariationChanged with this variation. The checked state and the rules flag come from
 * PortionStateUI, and the item never changes them, so a tap shows only after a new item is bound.
 * getSum adds the price only for the checked variation, which lets the owner sum all rows.
 */
package app.supplier.item.view.model

import android.view.View
import com.selronix.model.CurrencyAmount
import j0.e.c.x.l.h
import app.format.UnitsFormatter
import app.order.item.ui.PortionStateUI
import app.supplier.item.state.modifier.VariationListener
import app.supplier.item.state.modifier.VariationListenerProvider
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ItemPortionBinding
import ua.obdavo.app.partner.domain.models.Variation
import ui.base.listener.ItemListener

/**
 * Equality covers variation and state, while the Groupie id is variation.id, so a change in the
 * checked state diffs as new content for the same item.
 */
data class VariationItem(
    val variation: Variation,
    val portionState: PortionStateUI
) : com.xwray.groupie.viewbinding.BindableItem<ItemPortionBinding>(variation.id), SupplierItemSchemeState, VariationListenerProvider {

    /**
     * Stays null until attachListener runs, and taps are dropped until then. A non-null listener
     * of another type makes the cast throw.
     */
    var listener: VariationListener? = null

    override fun attachListener(listener: ItemListener?) {
        this.listener = listener as VariationListener?
    }

    override fun isRequired(): Boolean {
        return portionState.areRulesFollowed
    }

    /**
     * Checked with price 30 gives 30, checked with no price gives zero in XXX, and unchecked gives
     * ZERO_UNKNOWN whatever the price.
     */
    override fun getSum(): CurrencyAmount {
        return if (portionState.isChecked) {
            variation.price ?: CurrencyAmount.zero(com.selronix.model.CurrencyCode.XXX)
        } else {
            CurrencyAmount.ZERO_UNKNOWN
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_portion
    }

    /**
     * A non-null payload lets RecyclerView rebind the row in place instead of animating a change.
     */
    override fun getChangePayload(newItem: com.xwray.groupie.Item<*>): Any {
        return Unit
    }

    override fun bind(viewBinding: ItemPortionBinding, position: Int) {
        val radioButton = viewBinding.radioButton
        radioButton.isChecked = portionState.isChecked
        viewBinding.itemTitle.text =
            viewBinding.root.context.getString(
                R.string.order_portion_title_pattern,
                variation.title,
                UnitsFormatter.formatUnits(
                    viewBinding.root.context,
                    variation.units,
                    false
                )
            )
        // The text is '+' followed by the result of h.K0, or just "+" when the variation has no
        // price.
        viewBinding.itemPrice.text = '+' +
                (variation.price
                    ?.let {
                        h.K0(
                            it,
                            viewBinding.root.context,
                            false,
                            2
                        )
                    }
                    ?: "")
        // Taps always report this variation, even when it is already checked. There is no deselect
        // path here, so switching between variations is left to the listener.
        viewBinding.root.setOnClickListener {
            listener?.onVariationChanged(variation)
        }
        viewBinding.radioButton.setOnClickListener {
            listener?.onVariationChanged(variation)
        }
    }

    override fun initializeViewBinding(view: View): ItemPortionBinding {
        return ItemPortionBinding.bind(view)
    }
}
