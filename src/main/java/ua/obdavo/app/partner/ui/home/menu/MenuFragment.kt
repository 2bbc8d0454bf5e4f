/*
 * Shows a supplier's menu as swipeable tabs. onCreate sends an Init event with the supplier id
 * from the navigation arguments to the view model. View setup then installs a MenuPagerAdapter on
 * the ViewPager and links the tab strip to it through TabLayoutMediator, with MenuTabConfigurator
 * setting up each tab. Every state the view model emits goes to MenuStateRenderer while the view
 * is visible.
 */
package ua.obdavo.app.partner.ui.home.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.databinding.FragmentMenuBinding
import ui.base.MobileBaseFragment
import app.di.factories.profile.MenuScreenEvent
import app.di.factories.profile.MenuFragmentArgs
import app.di.factories.profile.MenuPagerAdapter
import app.di.factories.profile.MenuStateRenderer
import app.di.factories.profile.MenuTabConfigurator
import app.di.factories.profile.MenuViewModel
import ua.obdavo.app.partner.R

class MenuFragment : MobileBaseFragment<FragmentMenuBinding>(R.layout.fragment_menu) {
    private val viewModel: MenuViewModel by viewModels { viewModelFactory }
    val navArgs: MenuFragmentArgs by navArgs()
    private lateinit var viewPagerAdapter: FragmentStateAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent in onCreate rather than in view setup, so it fires once per fragment instance and
        // not again when the view is rebuilt from the back stack.
        viewModel.setEvent(MenuScreenEvent.Init(navArgs.supplierId))
    }

    override fun createBinding(view: View): FragmentMenuBinding = FragmentMenuBinding.bind(view)

    override fun onBindingViewCreated(
        binding: FragmentMenuBinding,
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        viewPagerAdapter = MenuPagerAdapter(this, this)
        binding.viewPager.adapter = viewPagerAdapter

        // attach() has to come after the adapter is set, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter yet.
        TabLayoutMediator(
            binding.tabs,
            binding.viewPager,
            MenuTabConfigurator(this),
        ).attach()

        // flowWithLifecycle pauses collection below STARTED and ends it when this view is
        // destroyed, so each rebuilt view gets its own collector even though it runs in the
        // fragment's scope.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(MenuStateRenderer(this)::invoke)
            .launchIn(lifecycleScope)
    }

    override fun onDestroyBinding() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
