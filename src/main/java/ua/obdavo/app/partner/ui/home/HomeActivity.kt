/*
 * Hosts the partner home screen and turns order data from launching intents into order dialogs. On
 * creation it queues a one-off token update job, collects the view model's effect and state flows,
 * and wires the bottom navigation handler. handleIntent, which also runs from onNewIntent, picks
 * the new-order, courier-arrived or preparing dialog. Each show path checks the view model's
 * sessionCache and the currently shown dialogs, then navigates and records the order as handled.
 * Dialog callbacks dismiss every open order dialog and, when away from the orders screen, store
 * pendingOrderArgs and select the orders item. navController is assigned in onBindingCreated and
 * must exist before any of these paths run.
 */
package ua.obdavo.app.partner.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.dialogs.CourierArrivedDialog
import ua.obdavo.app.partner.ui.home.dialogs.NewOrderDialog
import ua.obdavo.app.partner.ui.home.dialogs.PreparingOrderDialog
import ua.obdavo.app.partner.ui.notification.UpdateTokenWork
import ua.obdavo.app.partner.utils.widget.RocketNavigationView
import app.partner.home.dialog.support.CourierArrivedDialogArgs
import app.partner.home.dialog.support.NewOrderDialogArgs
import app.partner.home.dialog.support.PreparingOrderDialogArgs
import app.home.EffectsHandler
import app.home.HomeCallbacks
import app.home.HomeEvent
import app.home.HomeViewModel
import app.home.NavigationItemHandler
import app.home.StateHandler
import app.di.factories.network.SupplierAnalytics
import app.partner.usecases.IsMultiLocationEnabledUseCase
import ui.base.BaseActivity
import ui.base.BaseOrderDialogFragment
import ua.obdavo.app.partner.databinding.ActivityHomeBinding
import u.a.a.a.v0.m.i1.c

/**
 * Hosts the bottom navigation and shows the order dialogs.
 */
class HomeActivity :
    BaseActivity<ActivityHomeBinding>(R.layout.activity_home),
    BaseOrderDialogFragment.OrderDialogListener,
    HomeCallbacks {

    /**
     * Built by the inherited viewModelFactory. Its sessionCache tells whether an order's dialog
     * was already handled, and setEvent records newly handled orders.
     */
    private val viewModel by viewModels<HomeViewModel> { viewModelFactory }

    @Inject
    lateinit var supplierAnalytics: SupplierAnalytics

    @Inject
    lateinit var settings: IsMultiLocationEnabledUseCase

    /**
     * Assigned in onBindingCreated. handleIntent, the dialog callbacks and onSessionExpired all
     * read it, so calling them earlier throws.
     */
    lateinit var navController: NavController

    /**
     * Set by onDecline and onCancel just before they switch to the orders item. It holds the order
     * id, or -1 when none was given. It is public, so code outside this class can read it.
     */
    var pendingOrderArgs: Bundle? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun setNavigationVisible(show: Boolean) {
        // When binding is null the call does nothing.
        binding?.btgNavigation?.let { it.isVisible = show }
    }

    override fun createBinding(view: View): ActivityHomeBinding = ActivityHomeBinding.bind(view)

    override fun onBindingCreated(binding: ActivityHomeBinding, savedInstanceState: Bundle?) {
        // Enqueue a token update that runs once a network connection is available
        val updateTokenConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // A zero initial delay lets the job start as soon as the CONNECTED constraint is met.
        val updateTokenWork = OneTimeWorkRequest.Builder(UpdateTokenWork::class.java)
            .setInitialDelay(0, TimeUnit.SECONDS)
            .setConstraints(updateTokenConstraints)
            .build()
        // REPLACE under a fixed name means each onBindingCreated cancels any still-pending token
        // job and queues a fresh one, so at most one waits at a time.
        WorkManager.getInstance(this).enqueueUniqueWork(
            "UpdateTokenWork",
            ExistingWorkPolicy.REPLACE,
            updateTokenWork
        )
        // This must come before handleIntent below, because the dialog paths navigate through
        // navController.
        navController = Navigation.findNavController(this, R.id.home_nav_fragment)

        // Handle effects
        viewModel.effectFlow
            .flowWithLifecycle(lifecycle)
            .onEach(EffectsHandler(this))
            .launchIn(lifecycleScope)

        // Handle state
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach(StateHandler(this))
            .launchIn(lifecycleScope)

        // The launch intent is routed only after both flows are collected. Later intents arrive
        // through onNewIntent.
        handleIntent(intent)

        // Handle navigation bar interaction
        binding.btgNavigation.onNavigationItemSelectedListener = NavigationItemHandler(this)
    }

    /**
     * Dismisses every order dialog shown inside the hosted fragments.
     */
    private fun notifyChildFragments() {
        // Looks one level down only, in the child fragment manager of each top-level fragment.
        // dismissAllowingStateLoss lets this run even after state has been saved.
        supportFragmentManager.fragments.forEach { navFragment ->
            navFragment.childFragmentManager.fragments
                .filterIsInstance<BaseOrderDialogFragment<*>>()
                .forEach { it.dismissAllowingStateLoss() }
        }
    }

    /**
     * Reads the order details from [intent] and shows the matching order dialog.
     */
    fun handleIntent(intent: Intent?) {
        // A null intent shows nothing.
        intent ?: return
        // The id must be above zero. A missing extra yields the -1 default, and an id of 0 is also
        // rejected; both return without a dialog.
        val orderId = intent.getLongExtra("orderId", -1)
            .takeIf { it > 0 } ?: return
        // Falls back to the numeric id as text, so orderId 57 with no display id shows "57".
        val orderDisplayId = intent.getStringExtra("orderDisplayId")
            ?: orderId.toString()
        // Address and location name may stay null; they are passed on unchanged to the dialog
        // arguments.
        val address = intent.getStringExtra("orderAddress")
        val locationName = intent.getStringExtra("orderLocationName")
        // The new-order flag is checked first. An intent with both flags set shows only the
        // new-order dialog.
        if (intent.getBooleanExtra("new_order_flag", false)) {
            showNewOrderDialog(orderId, orderDisplayId, address, locationName)
            return
        }
        if (intent.getBooleanExtra("courier_arrived_flag", false)) {
            showCourierArrivedDialog(orderId, orderDisplayId, address, locationName)
            return
        }

        // With neither flag set, the intent is treated as a preparing order. The rest uses the
        // same double guard as the other two show methods.
        if (!viewModel.sessionCache.isCookingOrderHandled(orderId)) {
            val isAlreadyVisible = supportFragmentManager.fragments.any { navFragment ->
                navFragment.childFragmentManager.fragments
                    .filterIsInstance<PreparingOrderDialog>()
                    .any { it.getOrderId() == orderId }
            }
            if (!isAlreadyVisible) {
                val dialog = PreparingOrderDialogArgs(
                    orderId = orderId,
                    orderDisplayId = orderDisplayId,
                    address = address,
                    locationName = locationName,
                )
                val bundle = Bundle()
                bundle.putLong("orderId", dialog.orderId)
                bundle.putString("orderDisplayId", dialog.orderDisplayId)
                bundle.putString("address", dialog.address)
                bundle.putString("locationName", dialog.locationName)
                bundle.putInt("soundRes", dialog.soundRes)
                // Bundle keys here ("address", "locationName") differ from the intent keys
                // ("orderAddress", "orderLocationName"). The dialogs read these bundle keys.
                navController.navigate(R.id.preparingOrderDialog, bundle)
                // The order is marked handled only after navigating. A repeat intent for the same
                // id is then skipped by the sessionCache check.
                viewModel.setEvent(HomeEvent.SaveHandledCookingOrder(orderId))
            }
        }
    }

    /**
     * Same flow as showNewOrderDialog, but it uses the courier-arrived cache check, dialog type,
     * destination and event.
     */
    fun showCourierArrivedDialog(orderId: Long, orderDisplayId: String, address: String?, locationName: String?) {
        if (!viewModel.sessionCache.isCourierArrivedHandled(orderId)) {
            val isAlreadyVisible = supportFragmentManager.fragments.any { navFragment ->
                navFragment.childFragmentManager.fragments
                    .filterIsInstance<CourierArrivedDialog>()
                    .any { it.getOrderId() == orderId }
            }
            if (!isAlreadyVisible) {
                val dialog = CourierArrivedDialogArgs(
                    orderId = orderId,
                    orderDisplayId = orderDisplayId,
                    address = address,
                    locationName = locationName,
                )
                val bundle = Bundle()
                bundle.putLong("orderId", dialog.orderId)
                bundle.putString("orderDisplayId", dialog.orderDisplayId)
                bundle.putString("address", dialog.address)
                bundle.putString("locationName", dialog.locationName)
                bundle.putInt("soundRes", dialog.soundRes)
                navController.navigate(R.id.courierComeDialog, bundle)
                viewModel.setEvent(HomeEvent.SaveHandledCourierArrived(orderId))
            }
        }
    }

    /**
     * Shows the dialog for a new order.
     * Checks for duplicates to prevent multiple windows for one order.
     *
     * @param orderId Identifier of the new order.
     */
    fun showNewOrderDialog(
        orderId: Long,
        orderDisplayId: String,
        address: String?,
        locationName: String?
    ) {
        // Two guards: the session cache stops reshowing an order handled earlier, and the
        // visibility scan stops a second copy while one is open.
        if (!viewModel.sessionCache.isNewOrderHandled(orderId)) {
            // Check if this order is already on the screen
            val isAlreadyVisible = supportFragmentManager.fragments.any { navFragment ->
                navFragment.childFragmentManager.fragments
                    .filterIsInstance<NewOrderDialog>()
                    .any { it.getOrderId() == orderId }
            }

            // When a matching dialog is already open, the order is not recorded as handled. A
            // later intent after that dialog closes can therefore still show it.
            if (!isAlreadyVisible) {
                val dialog = NewOrderDialogArgs(
                    orderId = orderId,
                    orderDisplayId = orderDisplayId,
                    address = address,
                    locationName = locationName,
                )
                val bundle = Bundle()
                bundle.putLong("orderId", dialog.orderId)
                bundle.putString("orderDisplayId", dialog.orderDisplayId)
                bundle.putString("address", dialog.address)
                bundle.putString("locationName", dialog.locationName)
                bundle.putInt("soundRes", dialog.soundRes)
                navController.navigate(R.id.newOrderDialog, bundle)

                viewModel.setEvent(HomeEvent.SaveHandledNewOrder(orderId))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only when both the request code and resultCode 1 match; otherwise only the super
        // call runs.
        if (requestCode == 42069 && resultCode == 1) {
            c.q1(this)
        }
    }

    /**
     * Confirming only dismisses the open order dialogs; it does not change the navigation item or
     * pendingOrderArgs.
     */
    override fun onConfirm(orderId: Long?) {
        notifyChildFragments()
    }

    /**
     * Accepting a new order, a courier arrival and order preparing all behave exactly like
     * onCancel.
     */
    override fun onNewOrderAccepted(orderId: Long?) = onCancel(orderId)

    override fun onCourierArrived(orderId: Long?) = onCancel(orderId)

    override fun onOrderPreparing(orderId: Long?) = onCancel(orderId)

    /**
     * Callback when an order is declined.
     * Unless the orders screen is already shown, selects the orders item
     * and keeps [orderId] as pending arguments.
     */
    override fun onDecline(orderId: Long?) {
        val currentDestination = navController.currentDestination
        // The comparison uses the graph's ordersFragment node. When that screen is already
        // current, pendingOrderArgs is left unchanged and no item is selected.
        if (currentDestination != navController.graph.findNode(R.id.ordersFragment)) {
            pendingOrderArgs = Bundle().apply {
                // A null orderId is stored as -1.
                putLong("orderId", orderId ?: -1L)
            }
            binding?.btgNavigation?.setNavigationItem(
                RocketNavigationView.NavigationItem(R.id.ordersItem, fromClick = false)
            )
        }

        // Dialogs are dismissed on both branches, after the navigation change.
        notifyChildFragments()
    }

    /**
     * Selects the settings item and opens the schedule screen.
     */
    override fun onSessionExpired() {
        binding?.btgNavigation?.setNavigationItem(
            RocketNavigationView.NavigationItem(R.id.settingsItem, fromClick = false)
        )
        // The settings item is selected first, then the schedule destination is opened on top.
        navController.navigate(R.id.scheduleFragment)
    }

    override fun onCancel(orderId: Long?) {
        val currentDestination = navController.currentDestination
        // Same check and steps as onDecline: pending args and orders item only when away from
        // ordersFragment.
        if (currentDestination != navController.graph.findNode(R.id.ordersFragment)) {
            pendingOrderArgs = Bundle().apply {
                putLong("orderId", orderId ?: -1L)
            }
            binding?.btgNavigation?.setNavigationItem(
                RocketNavigationView.NavigationItem(R.id.ordersItem, fromClick = false)
            )
        }

        notifyChildFragments()
    }

    /**
     * Called when [HomeActivity] receives a new [Intent] while already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent reruns the dialog routing. The session cache keeps an order that was
        // already shown from popping up again.
        handleIntent(intent)
    }

    /**
     * The cancel calls below run on every resume, not only on first launch.
     */
    override fun onResume() {
        super.onResume()
        // Cancel the order notifications by id
        intArrayOf(
            4121,
            4122,
        ).forEach { id ->
            c.B0(this).cancel(id)
        }
    }

    /**
     * The extra keys must match those read in handleIntent. With the default null orderId,
     * handleIntent finds no id above zero and shows no dialog.
     */
    companion object {
        /**
         * Creates an [Intent] for launching [HomeActivity] with specific order data.
         *
         * @param context Current context.
         */
        fun createIntent(
            context: Context,
            orderId: Long? = null,
            orderDisplayId: String? = null,
            orderAddress: String? = null,
            orderLocationName: String? = null,
            isNewOrder: Boolean = false,
            isCourierArrived: Boolean = false
        ) = Intent(context, HomeActivity::class.java)
            .putExtra("orderId", orderId)
            .putExtra("orderDisplayId", orderDisplayId)
            .putExtra("new_order_flag", isNewOrder)
            .putExtra("orderAddress", orderAddress)
            .putExtra("orderLocationName", orderLocationName)
            .putExtra("courier_arrived_flag", isCourierArrived)
    }
}
