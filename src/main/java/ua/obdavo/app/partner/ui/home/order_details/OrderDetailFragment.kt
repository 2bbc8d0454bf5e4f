/*
 * Shows one order's details and turns button taps, a rejection result and a chosen preparation
 * time into intents for OrderDetailViewModel. onCreate sends SetReadyIntent with the order id from
 * the navigation arguments and the layout flag, then registers the two fragment-result listeners.
 * onBindingViewCreated wires the buttons and feeds the view model's state and effect flows into
 * the two handler functions. closeWithOrder tells the activity-scoped list view model to deselect
 * the order, then navigates up.
 */
package ua.obdavo.app.partner.ui.home.order_details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentOrderDetailBinding
import ua.obdavo.app.partner.domain.models.Order
import ui.base.MobileBaseFragment
import app.filter.state.FilterEvent
import app.filter.state.OrderListViewModel
import app.di.ui.EffectFunction
import app.di.ui.OrderDetailFragmentArgs
import app.di.ui.OrderDetailIntent
import app.di.ui.OrderDetailViewModel
import app.di.ui.SetupStateFunction

class OrderDetailFragment :
    MobileBaseFragment<FragmentOrderDetailBinding>(R.layout.fragment_order_detail) {

    /**
     * Scoped to this fragment, while sharedViewModel is scoped to the activity, so the order list
     * and this screen share that one instance.
     */
    val orderViewModel: OrderDetailViewModel by viewModels { viewModelFactory }

    private val sharedViewModel: OrderListViewModel by activityViewModels { viewModelFactory }

    /**
     * Created once per fragment instance and attached to rvOrderDetails each time a view is bound.
     */
    val adapter = com.xwray.groupie.GroupAdapter<com.xwray.groupie.GroupieViewHolder>()
    private val navArgs: OrderDetailFragmentArgs by navArgs<OrderDetailFragmentArgs>()

    /** The mobile design (R.bool.isTablet false): this screen is a navigation destination of its own. */
    private val useMobileDesign: Boolean get() = !resources.getBoolean(R.bool.isTablet)

    /** Renders each state and handles each effect of [orderViewModel]. */
    private val onViewStateSetup = SetupStateFunction(this)
    private val onEffectSetup = EffectFunction(this)

    override fun onDestroyBinding() = Unit

    override fun createBinding(view: View): FragmentOrderDetailBinding =
        FragmentOrderDetailBinding.bind(view)

    override fun onBindingViewCreated(
        binding: FragmentOrderDetailBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        with(binding) {

            tvChangeOrder.setOnClickListener {
                orderViewModel.setEvent(OrderDetailIntent.RefreshIntent)
            }

            btnCancelOrder.setOnClickListener {
                orderViewModel.setEvent(OrderDetailIntent.CloseIntent)
            }

            btnAccept.setOnClickListener {
                orderViewModel.setEvent(OrderDetailIntent.MainActionIntent())
            }

            rvOrderDetails.adapter = adapter
            // Avoid item flicker when the list content changes
            val itemAnimator = rvOrderDetails.itemAnimator
            // Only SimpleItemAnimator exposes this flag; any other animator is left as it is.
            if (itemAnimator is SimpleItemAnimator) itemAnimator.supportsChangeAnimations = false

            // flowWithLifecycle stops collecting while the view lifecycle is below STARTED and
            // starts again on return, so the latest state is rendered again after the screen comes
            // back.
            orderViewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { onViewStateSetup(it) }
                .launchIn(lifecycleScope)

            orderViewModel.effectFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { onEffectSetup(it) }
                .launchIn(lifecycleScope)

            // The toolbar binding field is nullable, so the safe call skips layouts that have no
            // toolbar.
            if (useMobileDesign) {
                val navController = findNavController()
                toolbar?.setupWithNavController(navController)
            }
        }
    }

    /**
     * Deselecting first lets the list clear its selection of this order before this destination is
     * popped.
     */
    fun closeWithOrder(orderId: Long) {
        sharedViewModel.setEvent(
            FilterEvent.ItemDeselected(orderId),
        )
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(navArgs) {
            Timber.d("orderId: $orderId")

            // Sent from onCreate, not from the view callback, so it runs once per fragment
            // creation rather than once per view.
            orderViewModel.setEvent(OrderDetailIntent.SetReadyIntent(orderId, useMobileDesign))

            // The rejection dialog reports back through a different manager depending on the layout
            val fragmentManager = if (useMobileDesign) parentFragmentManager else childFragmentManager

            // The listener is tied to this fragment's lifecycle, so results are delivered only
            // while it is started and the listener is removed when it is destroyed.
            fragmentManager.setFragmentResultListener(
                "OrderRejectionDialogFragmentRequestKey",
                this@OrderDetailFragment
            ) { key, bundle ->
                val reason: Order.RejectionReason
                val comment: String
                when (key) {
                    "OrderRejectionDialogFragmentRequestKey" -> {
                        // A missing comment becomes an empty string, so RejectIntent always gets a
                        // non-null comment.
                        reason = Order.RejectionReason.fromValue(bundle.getString("KEY_REASON"))
                        comment = bundle.getString("KEY_COMMENT") ?: ""
                    }

                    else -> {
                        // The listener is registered for a single key, so this branch is
                        // defensive: it rejects with UNKNOWN and an empty comment.
                        Timber.wtf("Unknown key: $key")
                        reason = Order.RejectionReason.UNKNOWN
                        comment = ""
                    }
                }
                orderViewModel.setEvent(OrderDetailIntent.RejectIntent(reason, comment))
            }

            // This androidx extension registers on this fragment's parentFragmentManager,
            // whichever layout is in use.
            this@OrderDetailFragment.setFragmentResultListener("SelectPreparationTimeFragmentRequestKey") { key, bundle ->
                var selectedMinutes = 0
                when (key) {
                    "SelectPreparationTimeFragmentRequestKey" -> {
                        // getInt returns 0 if ARG_MINUTES is absent, so a result without minutes
                        // still sends AcceptIntent(0), the same value the unknown-key branch
                        // leaves in place.
                        selectedMinutes = bundle.getInt("ARG_MINUTES")
                    }

                    else -> {
                        Timber.wtf("Unknown key: $key")
                    }
                }
                orderViewModel.setEvent(OrderDetailIntent.AcceptIntent(selectedMinutes))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
