/*
 * Shows a list of locations to pick from, sends the user's choices to SelectLocationViewModel as
 * SelectLocationEvents, and renders the state and effects it emits. The adapter is built in
 * onCreate with a listener that turns row clicks into OnLocationCheckChanged events. The view step
 * later attaches it to the list, wires the toolbar to the navigation controller and binds the
 * buttons. Injected fields must be set before onCreate, which uses supplierAnalytics first. The
 * host navigation is hidden when the view is built and shown again in onDestroy.
 */
package ua.obdavo.app.partner.ui.home.select_location

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.DividerDecoration
import app.di.factories.network.SupplierAnalytics
import ua.obdavo.app.partner.databinding.FragmentSelectLocationBinding
import ui.base.MobileBaseFragment
import app.home.HomeCallbacks
import app.di.viewmodel.EffectHandler
import app.di.viewmodel.SelectLocationAdapter
import app.di.viewmodel.SelectLocationContract
import app.di.viewmodel.SelectLocationEvent
import app.di.viewmodel.SelectLocationViewModel
import app.di.viewmodel.StateRenderer
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R

class SelectLocationFragment :
    MobileBaseFragment<FragmentSelectLocationBinding>(R.layout.fragment_select_location) {
    /**
     * Built by the base class's viewModelFactory and scoped to this fragment.
     */
    private val viewModel: SelectLocationViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var supplierAnalytics: SupplierAnalytics

    @Inject
    lateinit var navBarDelegate: HomeCallbacks

    override fun createBinding(view: View): FragmentSelectLocationBinding = FragmentSelectLocationBinding.bind(view)

    /**
     * Assigned in onCreate, which runs before onBindingViewCreated reads it.
     */
    lateinit var adapter: SelectLocationAdapter

    override fun onBindingViewCreated(binding: FragmentSelectLocationBinding, view: View, savedInstanceState: Bundle?) {
        // This pairs with `setNavigationVisible(true)` in `onDestroy`, so the navigation is hidden
        // only while this screen is alive.
        navBarDelegate.setNavigationVisible(false)
        val navController = NavHostFragment.findNavController(this@SelectLocationFragment)
        binding.vToolbar.setupWithNavController(navController)
        // Set after setupWithNavController, so this close icon is applied over the icon that call
        // sets.
        binding.vToolbar.setNavigationIcon(R.drawable.ic_close_24)
        binding.vLocationsRecyclerView.adapter = adapter
        binding.vLocationsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Draws dividers in the background color, divider_size thick, each starting
        // margin_very_large in from the start edge.
        binding.vLocationsRecyclerView.addItemDecoration(
            DividerDecoration(
                context = requireContext(),
                color = R.color.background,
                thickness = binding.vLocationsRecyclerView.resources.getDimensionPixelSize(R.dimen.divider_size),
                startInset = binding.vLocationsRecyclerView.resources.getDimensionPixelSize(R.dimen.margin_very_large)
            )
        )

        // The select button sends Retry and the check changer sends Back. Both error layouts'
        // retry buttons send Refresh, so each error state retries the same way.
        binding.vSelectButton.bindClickEvent(SelectLocationEvent.Retry)
        binding.vCheckChanger.bindClickEvent(SelectLocationEvent.Back)
        binding.vNoInternetLayout.vRetryButton.bindClickEvent(SelectLocationEvent.Refresh)
        binding.vSomethingWentWrongLayout.vRetryButton.bindClickEvent(SelectLocationEvent.Refresh)

        // `flowWithLifecycle` collects only while the view lifecycle is at least STARTED and
        // pauses below that. StateRenderer and EffectHandler are the compiled form of suspend
        // references to this screen's handlers, hence the casts.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(StateRenderer(this@SelectLocationFragment) as suspend (SelectLocationContract.State) -> Unit)
            .launchIn(lifecycleScope)

        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(EffectHandler(this@SelectLocationFragment) as suspend (SelectLocationContract.Effect) -> Unit)
            .launchIn(lifecycleScope)
    }

    // Sends the event on click, ignoring clicks within 500 ms of the previous one
    fun View.bindClickEvent(event: SelectLocationEvent) {
        // Each bound view captures its own timestamp. It starts at 0, so the first click passes.
        var lastClickTime = 0L
        setOnClickListener {
            // The test is strict, so a click exactly 500 ms after the last one is ignored.
            if (SystemClock.elapsedRealtime() > lastClickTime + 500) {
                viewModel.setEvent(event)
            }
            // This is updated even for ignored clicks. Example: clicks at 10000, 10300 and 10700
            // ms send only the first, because 10700 is not past 10300 + 500.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent on each fragment creation, including recreation.
        supplierAnalytics.sendEvent("partnerapp_view_restaurant_list")

        adapter = SelectLocationAdapter(object : SelectLocationAdapter.OnLocationCheckListener {
            override fun onLocationClicked(id: Long) {
                viewModel.setEvent(SelectLocationEvent.OnLocationCheckChanged(id))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Done in onDestroy rather than on view teardown, so the navigation stays hidden while
        // this fragment is on the back stack without a view.
        navBarDelegate.setNavigationVisible(true)
    }

    override fun onDestroyBinding() {

    }

}
