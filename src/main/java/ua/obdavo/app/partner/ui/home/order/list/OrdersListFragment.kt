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
import ua.obdavo.app.partner.domain.usecases.orders.OrdersUseCase
import ui.base.MobileBaseFragment
import app.order.preparing.OrderGroupAdapter
import ua.obdavo.app.partner.utils.getThemeColor
import ua.obdavo.app.partner.utils.iconResId
import ua.obdavo.app.partner.utils.sticky.StickyHeadersLinearLayoutManager
import ua.obdavo.app.partner.utils.titleResId
import unnamed.OrdersListClickListener

class OrdersListFragment : MobileBaseFragment<FragmentOrdersBinding>(R.layout.fragment_orders) {

    private var selectedSupplierId: Long? = null

    private lateinit var ordersAdapter: OrderGroupAdapter

    /**
     * Scoped to the activity, so this state outlives the fragment's view and is shared with other
     * fragments of the same activity.
     */
    private val viewModel: OrderListViewModel by activityViewModels { viewModelFactory }

    private val args: OrdersListFragmentArgs by navArgs()

    private var headerScroller: RecyclerView.SmoothScroller? = null

    @Inject
    lateinit var ordersUseCase: OrdersUseCase

    @Inject
    lateinit var isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase

    override fun createBinding(view: View): FragmentOrdersBinding = FragmentOrdersBinding.bind(view)

    override fun onBindingViewCreated(
        binding: FragmentOrdersBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        ordersAdapter = OrderGroupAdapter()

        binding.recyclerView.adapter = ordersAdapter
        binding.recyclerView.layoutManager = StickyHeadersLinearLayoutManager<OrderGroupAdapter>(
            binding.recyclerView.context
        )
        headerScroller = TopSnapScroller(
            this,
            requireContext(),
            resources.getDimensionPixelSize(R.dimen.order_header_height)
        ).also {
            // Starts at the first row until a scroll request sets another target.
            it.targetPosition = 0
        }

        ordersAdapter.setOnItemClickListener(ItemClickHandler(this))
        binding.btnEmptyAction.setOnClickListener(EmptyActionClickListener(this))
        binding.swipeContainer.setOnRefreshListener(RefreshListener(this, binding))

        // Collect UI states
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(ObserveStateCoroutine(this))
            .launchIn(lifecycleScope)

        // Collect UI effects
        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(ObserveEventCoroutine(this))
            .launchIn(lifecycleScope)

        binding.toolbar.inflateMenu(R.menu.menu_history)
        binding.toolbar.setOnMenuItemClickListener(ToolbarMenuListener(this))
        // The toolbar is clickable only with multi-location on. Otherwise it gets a fixed title
        // and no click listener.
        if (isMultiLocationEnabledUseCase.isMultiLocationEnabled) {
            updateToolbarTitle()
            var lastLaunchTime = 0L
            requireBinding.toolbar.setOnClickListener(LocationClickListener(lastLaunchTime, this))
        } else {
            requireBinding.toolbar.setTitle(R.string.orders)
        }

        getBottomSheetBehavior()?.addBottomSheetCallback(BottomSheetStateListener(this))

        // One listener class serves all five targets. The integer 0..4 tells it which view was
        // tapped, so each index must stay distinct.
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
        // -1L means no order was passed: the view model is asked for the current order. Any other
        // id is selected directly. This runs before any view exists; the activity-scoped view
        // model keeps the result until the state collector starts.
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

    private fun bindHeader(headerBinding: ListItemBinding, headerState: HeaderUi) {
        val element = headerBinding.root
        element.setBackgroundColor(
            if (headerState.selected) element.context.getColor(R.color.gray_900)
            else element.context.getThemeColor(R.attr.colorSecondary)
        )

        // A null supplier state stands for the "all" row: it gets the generic title and no icon.
        val titleId = headerState.supplierState?.titleResId()
            ?: R.string.home_side_item_all
        headerBinding.titleText.setText(titleId)

        val iconId = headerState.supplierState?.iconResId()
        if (iconId != null) {
            headerBinding.icon.setImageResource(iconId)
        } else {
            // Cleared explicitly so a binding used again for the "all" row does not keep an
            // earlier supplier icon.
            headerBinding.icon.setImageDrawable(null)
        }

        headerBinding.tvCount.text = headerState.count.toString()
    }

    /**
     * Returns null once the binding is gone. BottomSheetBehavior.from throws if filtersContainer
     * has no bottom sheet behavior attached.
     */
    private fun getBottomSheetBehavior(): BottomSheetBehavior<View>? =
        binding?.filtersContainer?.let(BottomSheetBehavior::from)

    fun updateToolbarTitle(multiLocationTitle: String? = null) {
        if (isMultiLocationEnabledUseCase.isMultiLocationEnabled) {
            val toolbarMenuTitle = StringBuilder()
                .append(multiLocationTitle ?: getString(R.string.orders))
                .append("  im")
                .toString()
            // The last two characters are covered by the spinner arrow image
            requireBinding.toolbar.title = SpannedString(SpannableStringBuilder().apply {
                append(toolbarMenuTitle)
                // The arrow image replaces the trailing "im" and the two spaces before it stay as
                // a gap. For a location title "Kyiv" the text is "Kyiv  im", 8 characters, so the
                // span covers 6..8.
                setSpan(
                    ImageSpan(requireContext(), R.drawable.ic_spinner_arrow_custom),
                    toolbarMenuTitle.length - 2,
                    toolbarMenuTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            })
        }
    }

    private fun dispatchSupplierState(supplierState: SupplierState) {

        // The selection is recorded first so that ApplyFilters sees it.
        viewModel.setEvent(FilterEvent.FilterSelected(supplierState))

        viewModel.setEvent(FilterEvent.ApplyFilters)

    }

    companion object {
        const val DEFAULT_INT_VALUE = 0
    }

}
