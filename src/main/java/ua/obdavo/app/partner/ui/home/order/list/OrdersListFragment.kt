/*
 * Shows orders in a RecyclerView with sticky group headers, fed by an OrderListViewModel shared
 * across the host activity. Its state and one-off effect flows are collected only while the view
 * lifecycle is at least STARTED, and each value goes to observeState or observeEvent. Clicks,
 * refreshes, toolbar menu items and bottom-sheet changes go to small listener objects that get
 * this fragment back and call into it or into the view model. Filter choices end up in
 * dispatchSupplierState, which sends two events in a fixed order. onCreate sends the first event
 * based on the navigation argument before any view exists.
 */
package ua.obdavo.app.partner.ui.home.order.list

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentOrdersBinding
import ui.binding.ListItemBinding
import ua.obdavo.app.partner.domain.models.SupplierState
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.partner.usecases.OrderUseCase as OrdersUseCase
import ui.base.MobileBaseFragment
import app.order.preparing.OrderGroupAdapter
import ua.obdavo.app.partner.utils.getThemeColor
import ua.obdavo.app.partner.domain.models.iconRes as iconResId
import ua.obdavo.app.partner.utils.sticky.StickyHeadersLinearLayoutManager
import ua.obdavo.app.partner.domain.models.titleRes as titleResId
import unnamed.OrdersListClickListener
import app.di.factories.network.SupplierAnalytics
import app.filter.state.BottomSheetStateListener
import app.filter.state.CurrentOrderEvent
import app.filter.state.EmptyActionClickListener
import app.filter.state.FilterEvent
import app.filter.state.HeaderUi
import app.filter.state.ItemClickHandler
import app.filter.state.LocationClickListener
import app.filter.state.OrderListViewModel
import app.filter.state.OrdersFilterClickListener
import app.filter.state.OrdersListFragmentArgs
import app.filter.state.RefreshListener
import app.filter.state.ToolbarMenuListener
import app.filter.state.TopSnapScroller
import app.filter.state.observeEvent
import app.filter.state.observeState
import kotlin.jvm.internal.Ref
import ua.obdavo.app.partner.databinding.ItemHeaderOrderBinding

class OrdersListFragment : MobileBaseFragment<FragmentOrdersBinding>(R.layout.fragment_orders) {

    var selectedSupplierId: Long? = null

    /**
     * Assigned in onBindingViewCreated, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ordersAdapter: OrderGroupAdapter

    /**
     * Scoped to the activity, so the same instance and its state outlive this fragment and are
     * shared with other fragments of that activity.
     */
    val viewModel: OrderListViewModel by activityViewModels { viewModelFactory }

    private val args: OrdersListFragmentArgs by navArgs()

    /**
     * Rebuilt on each view creation with its target at position 0 and the pixel height of an order
     * header passed to TopSnapScroller.
     */
    lateinit var smoothScroller: RecyclerView.SmoothScroller

    @Inject
    lateinit var ordersUseCase: OrdersUseCase

    @Inject
    lateinit var isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase

    @Inject
    lateinit var supplierAnalytics: SupplierAnalytics

    override fun createBinding(view: View): FragmentOrdersBinding = FragmentOrdersBinding.bind(view)

    override fun onBindingViewCreated(
        binding: FragmentOrdersBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        ordersAdapter = OrderGroupAdapter()

        binding.recyclerView.adapter = ordersAdapter
        // Typed to OrderGroupAdapter, the same adapter set just above.
        binding.recyclerView.layoutManager = StickyHeadersLinearLayoutManager<OrderGroupAdapter>(
            binding.recyclerView.context
        )
        smoothScroller = TopSnapScroller(
            this,
            requireContext(),
            resources.getDimensionPixelSize(R.dimen.order_header_height)
        ).also {
            it.targetPosition = 0
        }

        ordersAdapter.setOnItemClickListener(ItemClickHandler(this))
        binding.btnEmptyAction.setOnClickListener(EmptyActionClickListener(this))
        // Unlike the other listeners, the refresh listener also gets the binding of the current
        // view.
        binding.swipeContainer.setOnRefreshListener(RefreshListener(this, binding))

        // Collect UI states
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { observeState(it) }
            .launchIn(lifecycleScope)

        // Collect UI effects
        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { observeEvent(it) }
            .launchIn(lifecycleScope)

        binding.toolbar.inflateMenu(R.menu.menu_history)
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        if (isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            updateToolbarTitle()
            // A fresh mutable long holder, starting at 0, is made for each view, so the location
            // listener can keep a value across clicks without a field on the fragment.
            val lastLaunchTime = Ref.LongRef()
            requireBinding.toolbar.setOnClickListener(LocationClickListener(lastLaunchTime, this))
        } else {
            // With multi-location off, only this plain title is set, because updateToolbarTitle
            // does nothing in that case.
            requireBinding.toolbar.setTitle(R.string.orders)
        }

        // Skipped when the binding is null. BottomSheetBehavior.from throws
        // IllegalArgumentException if filtersContainer is not a CoordinatorLayout child with a
        // bottom-sheet behavior.
        bottomSheetBehavior?.addBottomSheetCallback(BottomSheetStateListener(this))

        // The first argument tells the shared listener which area was tapped: 0 for the shadow,
        // then 1 to 4 for the new, preparing, prepared and all rows below.
        binding.shadow.setOnClickListener(OrdersListClickListener(0, this))

        with(binding.newContainer) {
            root.setOnClickListener(OrdersListClickListener(1, this@OrdersListFragment))
        }

        with(binding.preparingContainer) {
            root.setOnClickListener(OrdersListClickListener(2, this@OrdersListFragment))
        }

        with(binding.preparedContainer) {
            root.setOnClickListener(OrdersListClickListener(3, this@OrdersListFragment))
        }
        with(binding.allContainer) {
            root.setOnClickListener(OrdersListClickListener(4, this@OrdersListFragment))
        }

        binding.fabFilter.setOnClickListener(OrdersFilterClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // There is no check of savedInstanceState, so this event is sent again on every
        // recreation, and it reaches the activity-scoped view model again. An orderId of -1 emits
        // CurrentOrderEvent as an effect. Any other id selects that order with a false flag.
        when (args.orderId) {
            -1L -> viewModel.setEffect(CurrentOrderEvent(viewModel))
            else -> viewModel.setEvent(FilterEvent.ItemSelected(args.orderId, false))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyBinding() {
        /* no-ops */
    }

    /**
     * The selected header gets the fixed gray_900 colour, while the others use the theme's
     * colorSecondary.
     */
    private fun bindHeader(headerBinding: ListItemBinding, headerState: HeaderUi) {
        val element = headerBinding.root
        element.setBackgroundColor(
            if (headerState.isSelected) element.context.getColor(R.color.gray_900)
            else element.context.getThemeColor(R.attr.colorSecondary)
        )

        // With no supplierState, the header shows the "all" label instead of a state title.
        val titleId = headerState.supplierState?.titleResId()
            ?: R.string.home_side_item_all
        headerBinding.title.setText(titleId)

        val iconId = headerState.supplierState?.iconResId()
        if (iconId != null) {
            headerBinding.avatar.setImageResource(iconId)
        } else {
            // Clears the image so a reused view does not keep the icon from an earlier binding.
            headerBinding.avatar.setImageDrawable(null)
        }

        // The count is shown in plain decimal, e.g. 12 becomes "12".
        headerBinding.badge.text = headerState.count.toString()
    }

    /** Binds a row of the state filter (an item_header_order include of the filter sheet). */
    fun bindFilterItem(container: ItemHeaderOrderBinding, filterItem: HeaderUi) =
        bindHeader(ListItemBinding.bind(container.root), filterItem)

    /**
     * Worked out again on each read, and null once the view binding is gone.
     */
    val bottomSheetBehavior: BottomSheetBehavior<View>?
        get() = binding?.filtersContainer?.let(BottomSheetBehavior<View>::from)

    /**
     * For example, "Main" becomes "Main  im", which is 8 characters long. The image then spans
     * indices 6 to 8, and the two spaces keep a gap before the arrow.
     */
    fun updateToolbarTitle(multiLocationTitle: String? = null) {
        if (isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            val toolbarMenuTitle = StringBuilder()
                .append(multiLocationTitle ?: getString(R.string.orders))
                .append("  im")
                .toString()
            // The last two characters are covered by the spinner arrow image
            requireBinding.toolbar.title = SpannedString(SpannableStringBuilder().apply {
                append(toolbarMenuTitle)
                setSpan(
                    ImageSpan(requireContext(), R.drawable.ic_spinner_arrow_custom),
                    toolbarMenuTitle.length - 2,
                    toolbarMenuTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }
    }

    fun dispatchSupplierState(supplierState: SupplierState?) {

        // FilterSelected is sent before ApplyFilters, so the apply step sees the state chosen
        // here.
        viewModel.setEvent(FilterEvent.FilterSelected(supplierState))

        viewModel.setEvent(FilterEvent.ApplyFilters)

    }

    companion object {
        const val DEFAULT_INT_VALUE = 0

        /** A chip of the state filter (null: all orders) for [fragment]. */
        @JvmStatic
        fun dispatchSupplierState(fragment: OrdersListFragment, supplierState: SupplierState?) =
            fragment.dispatchSupplierState(supplierState)
    }

}
