/*
 * Shows a supplier's selectable attributes in a swipe-to-refresh RecyclerView, next to a drawer
 * and a child container that is cleared each time the view is created. onCreate sends the view
 * model an Init event built from the navigation arguments. Once the view exists, state and effect
 * values, back presses, refreshes and configurator results each go to a helper built around this
 * fragment. The result listener is set on the parent fragment manager in the mobile design and on
 * the child manager otherwise.
 */
package ua.obdavo.app.partner.ui.home.order.attribute

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import app.decoration.DividerDecoration
import ua.obdavo.app.partner.databinding.FragmentAttributeSelectBinding
import ui.base.MobileBaseFragment
import app.module.BackPressHandler
import app.module.ObserveStateCollector
import app.module.RefreshListener
import app.module.ResultListener
import app.module.SelectAttributeArgs
import app.module.SelectAttributeEvent
import app.module.SelectAttributeViewModel
import app.module.SetupStateReference

class SelectAttributeFragment :
    MobileBaseFragment<FragmentAttributeSelectBinding>(R.layout.fragment_attribute_select) {

    /**
     * A new adapter is assigned each time the view is created, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: GroupAdapter<GroupieViewHolder>

    /**
     * Scoped to the fragment, so it survives view recreation and configuration changes.
     */
    val viewModel: SelectAttributeViewModel by viewModels { viewModelFactory }

    val navArgs: SelectAttributeArgs by navArgs()

    /** The mobile design (R.bool.isTablet false): the item configurator opens as a screen of its own. */
    private val useMobileDesign: Boolean get() = !resources.getBoolean(R.bool.isTablet)

    override fun createBinding(view: View): FragmentAttributeSelectBinding =
        FragmentAttributeSelectBinding.bind(view)

    override fun onBindingViewCreated(
        binding: FragmentAttributeSelectBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        adapter = GroupAdapter()

        // drawerLayout is null in layouts without a drawer, and then the scrim step is skipped.
        binding.drawerLayout?.setScrimColor(requireContext().getColor(R.color.scrim_color))

        with(binding.recyclerView) {
            // A qualified this is needed because, inside with(recyclerView), a bare adapter would
            // mean the RecyclerView's own property.
            adapter = this@SelectAttributeFragment.adapter
        }

        // Mobile gets a background-colored line inset by the menu item padding, while tablet gets
        // a thinner transparent gap.
        val divider = if (useMobileDesign) {
            DividerDecoration(
                context = requireContext(),
                drawableResId = R.color.background,
                height = resources.getDimensionPixelSize(R.dimen.divider_size),
                offsetStart = resources.getDimensionPixelSize(R.dimen.menu_item_left_padding)
            )
        } else {
            DividerDecoration(
                requireContext(),
                R.color.transparent,
                height = resources.getDimensionPixelSize(R.dimen.divider_size_small)
            )
        }

        binding.swipeContainer.setOnRefreshListener {
            RefreshListener(this).onRefresh()
        }

        binding.recyclerView.addItemDecoration(divider)

        // Because this runs on every view creation, a fragment restored into the container is
        // removed and the drawer starts locked closed.
        resetChildFragments()

        // Values are collected only while the view is at least STARTED, so nothing is applied to a
        // stopped view.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                SetupStateReference(this@SelectAttributeFragment)(state)
            }
            .launchIn(lifecycleScope)

        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { effect ->
                ObserveStateCollector(this@SelectAttributeFragment)(effect)
            }
            .launchIn(lifecycleScope)

        // The callback is tied to the view lifecycle, and the handler receives the callback itself
        // as this.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            BackPressHandler(this@SelectAttributeFragment)(this)
        }

        (if (useMobileDesign) parentFragmentManager else childFragmentManager).setFragmentResultListener(
            "SupplierItemFragment_RequestKey",
            this
        ) { _, bundle ->
            ResultListener(this).onFragmentResult("SupplierItemFragment_RequestKey", bundle)
        }

        binding.toolbar.setupWithNavController(findNavController())
    }

    override fun onDestroyBinding() = Unit

    /**
     * Removes the fragment shown in the food container and locks the drawer closed.
     */
    fun resetChildFragments() {
        // The lookup runs while the transaction is being built, and the commit is asynchronous.
        childFragmentManager.commit {
            childFragmentManager.findFragmentById(R.id.selectFoodContainer)?.let {
                remove(it)
            }
        }
        binding.drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    /**
     * This runs on every fragment creation, including after a configuration change where the view
     * model is kept, so Init can reach it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setEvent(
            SelectAttributeEvent.Init(
                supplierId = navArgs.supplierId,
                maxSum = navArgs.maxSum,
                sum = navArgs.sum
            )
        )
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
