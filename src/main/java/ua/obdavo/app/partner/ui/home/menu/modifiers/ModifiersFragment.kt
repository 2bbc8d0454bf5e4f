/*
 * Shows the modifier groups and modifiers of one supplier, whose id comes from the navigation
 * arguments, and lets the user toggle their status. The fragment sends Refresh events to
 * ModifiersViewModel and renders the state and one-off effects it emits through ObserveStateTask
 * and ObserveEventsTask. The adapter's callbacks, ObserveStateTask and ObserveEventsTask are all
 * built around the fragment itself. A short-lived StatusDialog reports progress while a status
 * change is under way.
 */
package ua.obdavo.app.partner.ui.home.menu.modifiers

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentModifiersBinding
import ui.base.MobileBaseFragment
import app.partner.home.dialog.support.StatusDialog
import app.di.factories.profile.MenuCategoryAdapter
import app.di.factories.profile.MenuEffect
import app.di.factories.profile.MenuEvent
import app.di.factories.profile.address.ModifierGroupStatusChangedHandler
import app.di.factories.profile.address.ModifierStatusChangedHandler
import app.di.factories.profile.address.ModifiersFragmentArgs
import app.di.factories.profile.address.ModifiersViewModel
import app.di.factories.profile.address.ObserveEventsTask
import app.di.factories.profile.address.ObserveStateTask
import app.di.factories.profile.address.SupplierSelectedHandler
import ua.obdavo.app.partner.utils.common.ScrollDirectionListener

class ModifiersFragment : MobileBaseFragment<FragmentModifiersBinding>(R.layout.fragment_modifiers) {
    /**
     * Built by the viewModelFactory that the base fragment supplies, so the state survives view
     * recreation.
     */
    val viewModel: ModifiersViewModel by viewModels { viewModelFactory }
    val navArgs: ModifiersFragmentArgs by navArgs()
    var statusDialog: StatusDialog? = null
    /**
     * Assigned in onBindingViewCreated, so a fresh adapter is made each time the view is
     * recreated.
     */
    lateinit var adapter: MenuCategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate rather than in view setup, so the first load runs once per
        // fragment instance and not again when only the view is rebuilt.
        viewModel.setEvent(MenuEvent.Refresh(navArgs.supplierId))
    }

    override fun createBinding(view: View): FragmentModifiersBinding = FragmentModifiersBinding.bind(view)

    override fun onBindingViewCreated(
        itemBinding: FragmentModifiersBinding,
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingViewCreated(itemBinding, view, savedInstanceState)
        // Each callback handler wraps this fragment; retries do nothing here.
        adapter = MenuCategoryAdapter(
            onRetry = MenuCategoryAdapter.NoOpLongListener,
            onExpandClicked = SupplierSelectedHandler(this),
            onMenuStatusChanged = ModifierGroupStatusChangedHandler(this),
            onSubMenuStatusChanged = ModifierStatusChangedHandler(this)
        )
        // Hides the floating button while the list scrolls down and brings it back on scroll up,
        // so it does not cover rows being read.
        itemBinding.rvItems.addOnScrollListener(
            ScrollDirectionListener(
                onScrollDown = {
                    itemBinding.fabShowUnavailable.hide()
                },
                onScrollUp = {
                    itemBinding.fabShowUnavailable.show()
                }
            )
        )
        itemBinding.rvItems.adapter = adapter
        itemBinding.refreshContainer.setOnRefreshListener {
            // Pull-to-refresh reloads the same supplier as the initial request.
            viewModel.setEvent(MenuEvent.Refresh(navArgs.supplierId))
        }

        // flowWithLifecycle pauses collection whenever the view lifecycle drops below STARTED, so
        // rendering only happens while the view is visible.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(ObserveStateTask(this)::invoke)
            .launchIn(lifecycleScope)

        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(ObserveEventsTask(this)::invoke)
            .launchIn(lifecycleScope)
    }

    override fun onDestroyBinding() {}

    override fun onDestroy() {
        // Dismissed here so the dialog, created from this fragment's context, does not outlive it.
        statusDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * With show true the dialog reads "changing" in the accent colour; with false it reads
     * "changed" in light grey. An open dialog is updated in place instead of being replaced.
     */
    fun showStatusDialog(show: Boolean) {
        val messageId = if (show) R.string.alert_changing_status else R.string.alert_changed_status
        val colorId = if (show) R.color.colorAccent else R.color.color_light_grey

        if (statusDialog != null) {
            statusDialog?.showState(getString(messageId), show, colorId)
        } else {
            statusDialog = StatusDialog(requireContext(), getString(messageId), show, colorId)
        }

        if (statusDialog?.isShowing == false) statusDialog?.show()
        // Clearing the reference on dismiss makes the next call build a new dialog.
        statusDialog?.setOnDismissListener {
            statusDialog = null
        }

        // Closes the status dialog shortly after it was shown
        lifecycleScope.launch {
            // Each call starts its own timer, so a timer from an earlier call can close a dialog
            // that a later call updated.
            delay(1000)
            statusDialog?.dismiss()
        }
    }
}
