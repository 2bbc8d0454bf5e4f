/*
 * Runs the order edit screen: it hides the bottom navigation while its view exists, wires a list
 * adapter and buttons to handler objects, and sends user actions to AttributeEditViewModel as
 * OrderEditAction events. onCreate sends Init with the order id from the navigation arguments
 * before any view exists. onBindingViewCreated then builds the views and collects the view model's
 * state and effect flows only while the view lifecycle is at least STARTED. Results from the
 * attribute picker arrive through a fragment result listener under a fixed request key, and
 * onDestroyView shows the navigation again.
 */
package ua.obdavo.app.partner.ui.home.order.edit

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.databinding.FragmentOrderEditBinding
import ui.base.MobileBaseFragment
import ua.obdavo.app.partner.ui.home.NavBarDelegate as NavigationBarDelegate
import app.order.edit.attributes.AttributeEditViewModel
import app.order.edit.attributes.AttributeItemAdapter
import app.order.edit.attributes.AttributeSelectedHandler
import app.order.edit.attributes.ItemCountHandler
import app.order.edit.attributes.ItemDeleteHandler
import app.order.edit.attributes.ItemPriceHandler
import app.order.edit.attributes.ModifierDeleteHandler
import app.order.edit.attributes.ModifierPriceHandler
import app.order.edit.attributes.ObserveActions
import app.order.edit.attributes.OrderEditAction
import app.order.edit.attributes.OrderEditFragmentArgs
import app.order.edit.attributes.StateHandler
import u.a.a.a.v0.m.i1.c
import ua.obdavo.app.partner.R
import kotlin.jvm.internal.Ref
import unnamed.DebouncedClickListener

class OrderEditFragment :
    MobileBaseFragment<FragmentOrderEditBinding>(R.layout.fragment_order_edit) {

    /**
     * Read lazily from the fragment's arguments on first access.
     */
    private val args: OrderEditFragmentArgs by navArgs()

    override fun createBinding(v: View) = FragmentOrderEditBinding.bind(v)

    override fun onDestroyBinding() = Unit

    /**
     * Must be assigned before the view is created, otherwise the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navBarDelegate: NavigationBarDelegate

    lateinit var adapter: AttributeItemAdapter

    /**
     * Created on first access, which is the Init call in onCreate, and scoped to this fragment.
     */
    val viewModel by viewModels<AttributeEditViewModel> { viewModelFactory }

    override fun onBindingViewCreated(binding: FragmentOrderEditBinding, view: View, savedInstanceState: Bundle?) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        // Paired with setNavigationVisible(true) in onDestroyView.
        navBarDelegate.setNavigationVisible(false)

        c.M1(view, requireActivity())

        adapter = AttributeItemAdapter(
            ItemPriceHandler(this),
            ItemCountHandler(this),
            ItemDeleteHandler(this),
            ModifierPriceHandler(this),
            ModifierDeleteHandler(this)
        )
        binding.recyclerView.adapter = adapter

        // Ignores repeated taps in quick succession
        var lastSaveClickTime = 0L
        // The timestamp is a local captured by the listener, so it starts again at 0 each time the
        // view is recreated.
        binding.btnSave.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // elapsedRealtime counts from boot, so the first tap always passes. With a 300 ms
            // timeout, taps at 1000 and 1100 ms send only one Back event.
            if (now - lastSaveClickTime >= ViewConfiguration.getDoubleTapTimeout()) {
                lastSaveClickTime = now
                viewModel.setEvent(OrderEditAction.Back)
            }
        }

        // Ignores repeated taps in quick succession
        var lastAddClickTime = 0L
        binding.btnAddAttribute.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - lastAddClickTime >= ViewConfiguration.getDoubleTapTimeout()) {
                lastAddClickTime = now
                // A new LongRef is made on every accepted tap, so the time check above is what
                // spaces taps.
                DebouncedClickListener(1, Ref.LongRef(), this@OrderEditFragment).onClick(it)
            }
        }

        val navController = NavHostFragment.findNavController(this)
        // Lets the toolbar's up button navigate with this fragment's NavController.
        binding.toolbar.setupWithNavController(navController)

        // The picker must publish its result under this exact key, or the handler is never called.
        setFragmentResultListener("SelectAttributeFragment_RequestKey", AttributeSelectedHandler(this))

        // flowWithLifecycle pauses collection while the view is stopped and ends it when the view
        // is destroyed, even though the coroutine runs in the fragment's scope.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(StateHandler(this))
            .launchIn(lifecycleScope)

        viewModel
            .effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(ObserveActions(this))
            .launchIn(lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sent here rather than on view creation, so returning from the back stack with a new view
        // does not send Init again.
        viewModel.setEvent(OrderEditAction.Init(args.orderId))
    }

    override fun onDestroyView() {
        // Skipped when the fragment is already detached from its activity.
        activity?.let { c.O0(it) }

        navBarDelegate.setNavigationVisible(true)
        super.onDestroyView()
    }
}
