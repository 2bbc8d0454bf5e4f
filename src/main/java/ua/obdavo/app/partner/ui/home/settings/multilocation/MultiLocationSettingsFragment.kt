/*
 * Hosts the multi-location settings screen, turning list taps, buttons, the notifications switch
 * and pull-to-refresh into view-model events. The schedule adapter is built once in onCreate,
 * along with a listener for the supplier sent back by the schedule screen. onBindingViewCreated
 * then wires the views. It collects the view model's state and effect flows, handing each state to
 * a StateRenderer and each effect to an EffectHandler. Button clicks pass through a shared
 * debounce helper.
 */
package ua.obdavo.app.partner.ui.home.settings.multilocation

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.di.factories.screen.detail.EffectHandler
import app.di.factories.screen.detail.Event
import app.di.factories.screen.detail.MultiLocationSettingsViewModel
import app.di.factories.screen.detail.ScheduleAdapter
import app.di.factories.screen.detail.StateRenderer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentMultilocationSettingsBinding
import ua.obdavo.app.partner.domain.models.Supplier
import ui.base.MobileBaseFragment
import app.decoration.DividerDecoration

class MultiLocationSettingsFragment :
    MobileBaseFragment<FragmentMultilocationSettingsBinding>(R.layout.fragment_multilocation_settings) {

    /**
     * Set in onCreate, so it exists before onBindingViewCreated attaches it; it outlives any
     * single view binding.
     */
    lateinit var adapter: ScheduleAdapter

    private val viewModel: MultiLocationSettingsViewModel by viewModels { viewModelFactory }

    override fun createBinding(view: View): FragmentMultilocationSettingsBinding =
        FragmentMultilocationSettingsBinding.bind(view)

    override fun onDestroyBinding() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Row taps and schedule taps both send Event.LocationSelected with the row's id. The
        // second argument is the negation of isTablet().
        adapter = ScheduleAdapter(object : ScheduleAdapter.AdapterCallbacks {
            override fun onItemClick(id: Long) {
                viewModel.setEvent(Event.LocationSelected(id))
            }

            override fun onScheduleClick(id: Long) {
                viewModel.setEvent(Event.LocationSelected(id))
            }

            override fun onStatusClick(id: Long) {
                // The adapter shows a status's pause/resume pop-up itself.
            }

            override fun onPauseClicked(supplierId: Long) {
                viewModel.setEvent(Event.ScheduleOpened(supplierId))
            }

            override fun onResumeClicked(supplierId: Long) {
                viewModel.setEvent(Event.ScheduleSelected(supplierId))
            }
        }, !isTablet())

        // Applies the supplier returned by the schedule screen
        setFragmentResultListener("ScheduleFragment_RequestKey") { requestKey, bundle ->
            if (requestKey != "ScheduleFragment_RequestKey" || bundle.isEmpty)
                return@setFragmentResultListener
            // A bundle that passed the key and emptiness checks but has no supplier under this key
            // yields null, and nothing is sent.
            val updatedSupplier: Supplier? = bundle.getParcelable("KEY_SUPPLIER")
            if (updatedSupplier != null) {
                viewModel.setEvent(Event.SupplierSelected(updatedSupplier))
            }
        }
    }

    override fun onBindingViewCreated(
        binding: FragmentMultilocationSettingsBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            rvLocations.adapter = adapter
            val context = requireContext()
            // The divider's thickness comes from a dimension resource, so it is converted to
            // pixels for the current screen density.
            rvLocations.addItemDecoration(
                DividerDecoration(
                    context,
                    R.color.background,
                    thickness = rvLocations.resources.getDimensionPixelSize(R.dimen.divider_size)
                )
            )

            btnCallSupport.setDebouncedClick(Event.Initialize)

            btnChatSupport.setDebouncedClick(Event.BackPressed)

            btnLogout.setDebouncedClick(Event.ContextAttached(requireContext().applicationContext))

            // The listener fires on every checked change, including changes made from code, and
            // sends the new value each time.
            switchEnableNotifications.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setEvent(Event.NotificationsToggled(isChecked))
            }

            vNoInternetLayout.vRetryButton.setDebouncedClick(Event.Refresh)
            vSomethingWentWrongLayout.vRetryButton.setDebouncedClick(Event.Refresh)

            refreshContainer.setOnRefreshListener {
                // Hides the pull spinner at once; the refresh event is sent whether or not a load
                // is already under way.
                refreshContainer.isRefreshing = false
                viewModel.setEvent(Event.Refresh)
            }

            // Collection runs only while the view lifecycle is at least STARTED. A new
            // StateRenderer is created for each emitted state.
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { state ->
                    StateRenderer(this@MultiLocationSettingsFragment).invoke(state)
                }.launchIn(lifecycleScope)

            viewModel.effectFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { effect ->
                    EffectHandler(this@MultiLocationSettingsFragment).invoke(effect)
                }.launchIn(lifecycleScope)
        }
    }

    // Ignores repeated clicks within 500 ms of the previous one
    fun View.setDebouncedClick(event: Event) {
        // Each call keeps its own timestamp, so every view is debounced on its own. Starting from
        // 0 lets the first click pass.
        var lastClickTime: Long = 0

        setOnClickListener {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime > lastClickTime + 500) {
                viewModel.setEvent(event)
            }
            // The timestamp is updated even for ignored clicks, so steady tapping stays blocked.
            // For example, with clicks at 1000, 1300 and 1700 ms, only the first is sent: 1300 is
            // not past 1500, and 1700 is not past 1800.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
}
