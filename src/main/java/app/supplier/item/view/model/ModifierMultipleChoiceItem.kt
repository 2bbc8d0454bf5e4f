/*
 * Renders one modifier of a group as a row with either a checkbox or a counter, and turns taps and
 * counter presses into select or deselect calls on a ModifierListener. The look of the row comes
 * only from the modifier and its ModifierStateUI, and the item never changes that state itself. A
 * tap therefore shows on screen only after the owner builds a new item with the new state and
 * binds it. attachListener must run before taps have any effect, and getSum and isRequired let the
 * owner total prices and check the group's rules.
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
import ua.obdavo.app.partner.databinding.ItemSupplierItemsMultipleChoiceBinding
import ua.obdavo.app.partner.domain.models.Modifier
import ui.base.listener.ItemListener

/**
 * As a data class it compares both modifier and state, while the Groupie id is modifier.id, so a
 * row whose count changed diffs as the same item with new content.
 */
data class ModifierMultipleChoiceItem(
    val modifier: Modifier,
    val modifierState: ModifierStateUI
) : com.xwray.groupie.viewbinding.BindableItem<ItemSupplierItemsMultipleChoiceBinding>(modifier.id),
    SupplierItemSchemeState,
    ModifierListenerProvider {

    /**
     * Stays null until attachListener runs, and while it is null every tap and counter press is
     * dropped.
     */
    var listener: ModifierListener? = null
    override fun isRequired(): Boolean {
        return modifierState.areRulesFollowed
    }

    /**
     * The cast throws ClassCastException if a non-null listener of another ItemListener type is
     * passed, and null clears the listener.
     */
    override fun attachListener(listener: ItemListener?) {
        this.listener = listener as ModifierListener?
    }

    /**
     * Multiplies the price by the selected count, and a missing price counts as zero in the ISO
     * "no currency" code XXX. For example, price 12 with numberOfModifiers 3 gives 36, and with 0
     * it gives zero.
     */
    override fun getSum(): CurrencyAmount {
        val price =
            modifier.price ?: CurrencyAmount.zero(com.selronix.model.CurrencyCode.XXX)
        val units = modifierState.numberOfModifiers
        return price * units
    }

    override fun getLayout(): Int {
        return R.layout.item_supplier_items_multiple_choice
    }

    /**
     * Any non-null payload lets RecyclerView rebind the existing row in place instead of running a
     * change animation.
     */
    override fun getChangePayload(newItem: com.xwray.groupie.Item<*>): Any {
        return Unit
    }

    override fun bind(viewBinding: ItemSupplierItemsMultipleChoiceBinding, position: Int) {
        // Switch on/off checkbox and counter
        if (modifierState.modifierLocked) {
            // A locked row stays enabled only if it is already selected: count 2 keeps the
            // checkbox, title and price enabled, while count 0 greys them out.
            val isChecked = modifierState.numberOfModifiers != 0
            viewBinding.chItemSupplierItemsMultipleChoice.isEnabled = isChecked
            viewBinding.tvItemSupplierItemsMultipleChoiceTitle.isEnabled = isChecked
            viewBinding.tvItemSupplierItemsMultipleChoicePrice.isEnabled = isChecked
        } else {
            viewBinding.chItemSupplierItemsMultipleChoice.isEnabled = true
            viewBinding.tvItemSupplierItemsMultipleChoiceTitle.isEnabled = true
            viewBinding.tvItemSupplierItemsMultipleChoicePrice.isEnabled = true
        }
        when {
            // Checkbox is checked; single selection shows the checkbox, otherwise the counter
            modifierState.numberOfModifiers > 0           -> {
                // The counter gets the count even while hidden, so it is already current when a
                // later bind shows it.
                viewBinding.chItemSupplierItemsMultipleChoice.isChecked = true
                viewBinding.chItemSupplierItemsMultipleChoice.visibility =
                    if (modifierState.isSingleSelection) View.VISIBLE else View.GONE
                viewBinding.counter.visibility =
                    if (modifierState.isSingleSelection) View.GONE else View.VISIBLE
                viewBinding.counter.setCount(modifierState.numberOfModifiers)
            }
            //Checkbox is not checked
            modifierState.numberOfModifiers == 0          -> {
                // Only zero and positive counts are handled, and a negative count matches neither
                // branch, so the view keeps the checked state and visibility from its previous
                // binding.
                viewBinding.chItemSupplierItemsMultipleChoice.isChecked = false
                viewBinding.chItemSupplierItemsMultipleChoice.visibility = View.VISIBLE
                viewBinding.counter.visibility = View.GONE
                viewBinding.counter.setCount(modifierState.numberOfModifiers)
            }
        }

        // These listeners are set on every bind so that a recycled view reports this row's
        // modifier. A press only notifies the listener, and the shown count changes after the new
        // state is bound.
        viewBinding.counter.setOnIncrementListener {
            listener?.onModifierSelected(modifier, modifierState.modifierGroupId, false)
        }
        viewBinding.counter.setOnDecrementListener {
            listener?.onModifierDeselected(modifier, modifierState.modifierGroupId, false)
        }

        // Selected modifier of a single-selection group
        val isSingleChoiceRadiosPresetToToggle = modifierState.isSingleSelection &&
                modifierState.numberOfModifiers > 0
        // The locked-and-selected test must come before the general locked test, or a selected
        // single-selection row could never be deselected. Example: locked, single selection, count
        // 1 sends taps to dispatchChange, which deselects.
        when {
            // Locked modifier that is already selected in a single-selection group
            modifierState.modifierLocked && isSingleChoiceRadiosPresetToToggle -> {
                viewBinding.chItemSupplierItemsMultipleChoice.setOnClickListener { dispatchChange() }
                viewBinding.root.setOnClickListener { dispatchChange() }
            }
            // Modifiers which are blocked for selection
            modifierState.modifierLocked                                       -> {
                // Clearing the click listeners and disabling increment blocks new picks, but the
                // decrement listener set above stays, so an existing count can still be lowered.
                viewBinding.root.setOnClickListener(null)
                viewBinding.counter.setIncrementClickable(false)
                viewBinding.chItemSupplierItemsMultipleChoice.setOnClickListener(null)
            }
            //Modifiers which are allowed for selection
            else                                                               -> {
                viewBinding.chItemSupplierItemsMultipleChoice.setOnClickListener { dispatchChange() }
                viewBinding.root.setOnClickListener { dispatchChange() }
                viewBinding.counter.setIncrementClickable(true)
            }
        }

        // Setting data
        viewBinding.tvItemSupplierItemsMultipleChoiceTitle.text =
            viewBinding.root.context.getString(
                R.string.order_portion_title_pattern,
                modifier.title,
                UnitsFormatter.formatUnits(
                    viewBinding.root.context,
                    modifier.units,
                    false
                )
            )
        // The text is '+' followed by the result of h.K0, and when there is no price the row shows
        // just "+".
        viewBinding.tvItemSupplierItemsMultipleChoicePrice.text = '+' +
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

    /**
     * A tap deselects a chosen modifier and selects one that is not chosen.
     */
    private fun dispatchChange() {
        // Passes false as the last argument, where ModifierSingleChoiceItem passes true.
        if (modifierState.numberOfModifiers > 0) listener?.onModifierDeselected(modifier, modifierState.modifierGroupId, false)
        else listener?.onModifierSelected(modifier, modifierState.modifierGroupId, false)
    }

    override fun initializeViewBinding(view: View): ItemSupplierItemsMultipleChoiceBinding {
        return ItemSupplierItemsMultipleChoiceBinding.bind(view)
    }
}
