/*
 * Shows banners whose content comes from BannerViewModel. While the view lifecycle is at least
 * STARTED, each state is drawn by a new BannerStateRenderer and each one-off effect is run by a
 * new BannerEffectHandler, both built around this fragment. Banner views report taps through
 * setupClickListener, which sends a BannerClick back to the same view model through a throttled
 * listener.
 */
package ua.obdavo.app.partner.ui.home.banner

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import ua.obdavo.app.partner.databinding.FragmentBannerBinding
import ui.base.MobileBaseFragment
import app.home.HomeCallbacks
import app.partner.banner.BannerClick
import app.partner.banner.BannerEffectHandler
import app.partner.banner.BannerStateRenderer
import app.partner.banner.BannerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R

class BannerFragment : MobileBaseFragment<FragmentBannerBinding>(R.layout.fragment_banner) {

    lateinit var appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager

    /**
     * Reset from isTablet() every time the view is created in onBindingViewCreated.
     */
    var needsRefresh = false

    /**
     * Scoped to this fragment rather than to its activity or parent, and built by the base class's
     * viewModelFactory.
     */
    val viewModel: BannerViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    lateinit var navBarDelegate: HomeCallbacks

    override fun createBinding(view: View): FragmentBannerBinding {
        // The layout root must be a FrameLayout, or this cast throws ClassCastException; that one
        // view fills both constructor arguments.
        val root = view as FrameLayout
        return FragmentBannerBinding(root, root)
    }

    override fun onBindingViewCreated(binding: FragmentBannerBinding, view: View, savedInstanceState: Bundle?) {

        needsRefresh = isTablet()

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { BannerStateRenderer(this@BannerFragment)(it) }
            .launchIn(lifecycleScope)

        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { BannerEffectHandler(this@BannerFragment)(it) }
            .launchIn(lifecycleScope)
    }

    override fun onDestroyBinding() = Unit

    fun setupClickListener(banner: View, event: BannerClick) {
        // Each banner gets its own timestamp holder, so throttling one banner never delays
        // another, and the start value of 0 lets the first tap through.
        val lastClick = Ref.LongRef()
        lastClick.element = 0L
        banner.setOnClickListener(ThrottledClickListener(lastClick, this, event))
    }

    private companion object {
        private const val NO_VALUE = 0
    }
}
