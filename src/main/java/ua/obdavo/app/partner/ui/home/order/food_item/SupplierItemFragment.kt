/*
 * Shows one supplier item's options screen and forwards user choices to a SupplierItemViewModel as
 * ModifierAction events. An Init event carrying the navigation item id and the tablet flag goes
 * out in onCreate, before any view exists. The view setup then creates the Groupie adapter, wires
 * the save, retry and close buttons, and collects the view model's state and effect flows. Each
 * emitted value is handed to a fresh StateCollector or EventsCollector. List rows reach this
 * fragment as their listener through prepareItem, and their selection callbacks turn into view
 * model events.
 */
package ua.obdavo.app.partner.ui.home.order.food_item

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.xwray.groupie.NestedGroup
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Modifier
import ua.obdavo.app.partner.domain.models.Variation
import ua.obdavo.app.partner.databinding.FragmentSupplierItemBinding
import ui.base.MobileBaseFragment
import app.order.item.ui.EventsCollector
import app.order.item.ui.ItemArgs
import app.order.item.ui.ModifierAction
import app.order.item.ui.StateCollector
import app.order.item.ui.SupplierItemViewModel
import app.supplier.item.state.modifier.ModifierListener
import app.supplier.item.state.modifier.ModifierListenerProvider
import app.supplier.item.state.modifier.VariationListener
import app.supplier.item.state.modifier.VariationListenerProvider

class SupplierItemFragment :
    MobileBaseFragment<FragmentSupplierItemBinding>(R.layout.fragment_supplier_item),
    ModifierListener,
    VariationListener {

    val viewModel: SupplierItemViewModel by viewModels { viewModelFactory }
    private val navArgs: ItemArgs by navArgs()

    /**
     * Assigned only in onBindingViewCreated, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: GroupAdapter<GroupieViewHolder>

    override fun createBinding(view: View): FragmentSupplierItemBinding {
        return FragmentSupplierItemBinding.bind(view)
    }

    @Suppress("MagicNumber")
    override fun onBindingViewCreated(
        binding: FragmentSupplierItemBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        // A new adapter is built on every view creation, so rows from an earlier view are not
        // carried over.
        adapter = GroupAdapter()
        binding.rvSupplierItem.adapter = adapter

        binding.btnSave.setOnClickListener { onPrimaryButtonClicked() }
        binding.btnRetry.setOnClickListener { onSecondaryButtonClicked() }
        binding.ibSupplierItemsBtnClose.setOnClickListener { onDismiss() }

        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, so states
        // emitted in the background are not rendered until the screen is visible again.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { StateCollector(this, it)() }
            .launchIn(lifecycleScope)

        // Effects go through EventsCollector the same way, each value building a new collector
        // that is invoked at once.
        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { EventsCollector(this, it)() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyBinding() {}

    // Passes this fragment as listener to the item and, for nested groups, to their children
    private fun Group.bindItem() {
        // The checks are exclusive: a group that is a listener provider is not searched as a
        // NestedGroup, so its children are not visited; a plain group matching none is left
        // unbound.
        if (this is ModifierListenerProvider) setModifierListener(this@SupplierItemFragment) else
            if (this is VariationListenerProvider) setVariationListener(this@SupplierItemFragment) else
                if (this is NestedGroup) for (position in 0 until getGroupCount()) getGroup(position).bindItem()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate rather than the view callback, so recreating the view after a
        // configuration change keeps the view model's loaded state instead of reloading.
        viewModel.setEvent(ModifierAction.Init(navArgs.itemId, isTablet()))
    }

    /**
     * Invoked when a modifier is selected
     */
    override fun onModifierSelected(modifier: Modifier, modifierGroupId: Long, withClear: Boolean) {
        viewModel.setEvent(
            ModifierAction.AddModifierClicked(
                modifier,
                modifierGroupId,
                withClear
            )
        )
    }

    /**
     * Invoked when a modifier is deselected
     */
    override fun onModifierDeselected(modifier: Modifier, modifierGroupId: Long, withClear: Boolean) {
        viewModel.setEvent(
            ModifierAction.RemoveModifierClicked(
                modifier,
                modifierGroupId,
                withClear
            )
        )
    }

    override fun onVariationChanged(variation: Variation) {
        viewModel.setEvent(ModifierAction.VariationClicked(variation))
    }

    private fun onSecondaryButtonClicked() {
        // Retry repeats the same Init event as onCreate, with the same item id and device-size
        // flag.
        viewModel.setEvent(ModifierAction.Init(navArgs.itemId, isTablet()))
    }

    private fun onPrimaryButtonClicked(): Boolean {
        // Save sends ModifierAction.Empty; the returned true is ignored by the click listener
        // lambda.
        viewModel.setEvent(ModifierAction.Empty)
        return true
    }

    /** Hands this screen to each list row as its listener before the row is shown. */
    fun prepareItem(item: Group) = item.bindItem()

    /** The close button: back, as the system back does. */
    private fun onDismiss() = requireActivity().onBackPressedDispatcher.onBackPressed()

    override fun onDestroy() {
        super.onDestroy()
    }
}
