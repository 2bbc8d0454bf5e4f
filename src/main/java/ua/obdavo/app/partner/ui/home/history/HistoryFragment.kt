/*
 * Shows the order history as one list built from a header, the history items, a loading row and an
 * error row with retry. The history adapter's load state drives the loading and error rows through
 * AdapterStateCollector. StateRenderer renders viewModel.state, and EffectHandler handles
 * viewModel.effectFlow. All three flows are collected in the view lifecycle scope, so collection
 * ends with the view. Swipe refresh and the refresh button hand this fragment to their listeners.
 */
package ua.obdavo.app.partner.ui.home.history

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import app.decoration.DividerDecoration
import ua.obdavo.app.partner.databinding.FragmentHistoryBinding
import app.partner.usecases.IsMultiLocationEnabledUseCase
import ui.base.MobileBaseFragment
import app.home.HomeCallbacks
import app.orderdetails.contact.ErrorStateAdapter
import app.orderdetails.contact.HeaderAdapter
import app.orderdetails.contact.LoadingStateAdapter
import app.orderdetails.contact.OrderHistoryAdapter
import app.partner.history.AdapterStateCollector
import app.partner.history.ClickListener
import app.partner.history.EffectHandler
import app.partner.history.HistoryViewModel
import app.partner.history.RetryCallback
import app.partner.history.StateRenderer
import app.partner.history.SwipeRefreshListener

class HistoryFragment : MobileBaseFragment<FragmentHistoryBinding>(R.layout.fragment_history) {

    /**
     * Assigned in onBindingViewCreated, so reading it before the view exists throws. A new adapter
     * replaces it each time the view is recreated.
     */
    lateinit var historyAdapter: OrderHistoryAdapter

    @Inject
    lateinit var navBarDelegate: HomeCallbacks

    @Inject
    lateinit var isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase

    val viewModel by viewModels<HistoryViewModel> { viewModelFactory }

    override fun createBinding(view: View) = FragmentHistoryBinding.bind(view)

    override fun onBindingViewCreated(binding: FragmentHistoryBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)
        // Hides the bottom navigation while this screen is shown. onDestroyView shows it again.
        navBarDelegate.setNavigationVisible(false)

        // Read once per view creation, so the header and the item adapter agree on whether
        // location details appear. A change takes effect only when the view is recreated.
        val isMultiLocationEnabled = isMultiLocationEnabledUseCase.isMultiLocationEnabled()
        historyAdapter = OrderHistoryAdapter(isMultiLocationEnabled)
        val headerAdapter = HeaderAdapter(isMultiLocationEnabled)
        val loadingAdapter = LoadingStateAdapter()
        val errorAdapter = ErrorStateAdapter(RetryCallback(this))

        // Transparent divider without insets and a 2dp stroke
        val context = requireContext()
        val dividerDecoration = DividerDecoration(context, R.color.transparent, true, false)
        // Insets of 0dp give 0px at any screen density.
        dividerDecoration.startInset =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics).toInt()
        dividerDecoration.endInset =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics).toInt()
        // The stroke is cut to whole pixels: 2dp at density 2.625 is 5.25px, which becomes 5f.
        dividerDecoration.paint.strokeWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt().toFloat()

        binding.rvOrders.addItemDecoration(dividerDecoration)
        // The order of the adapters sets the order on screen: the header on top, the history items
        // next, and the loading and error rows last.
        binding.rvOrders.adapter = ConcatAdapter(headerAdapter, historyAdapter, loadingAdapter, errorAdapter)
        // Tied to the view lifecycle, so the collector is cancelled when the view is destroyed and
        // never touches an old binding.
        historyAdapter.loadStateFlow
            .onEach(AdapterStateCollector(this, loadingAdapter, errorAdapter)::collect)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        binding.refreshContainer.setOnRefreshListener(SwipeRefreshListener(this))
        binding.btnRefresh.setOnClickListener(ClickListener(this))
        binding.toolbar.toolbar.setupWithNavController(findNavController())

        viewModel.state.onEach(StateRenderer(this)::setState).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.effectFlow.onEach(EffectHandler(this)::handleEffect).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Overridden with an empty body, so this fragment releases nothing here when its binding is
     * destroyed.
     */
    override fun onDestroyBinding() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Shows again the navigation hidden in setupViews.
        navBarDelegate.setNavigationVisible(true)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
