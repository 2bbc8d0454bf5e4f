/*
 * Lists the menu locations provided by MultiLocationMenuViewModel in a Groupie adapter and
 * forwards taps, pull-to-refresh and fragment results back to it. State is drawn by StateRenderer
 * and one-off effects by EffectHandler, and both wrap this fragment.
 */
package ua.obdavo.app.partner.ui.home.menu.multilocation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentMultilocationMenuBinding
import ui.base.MobileBaseFragment
import app.decoration.DividerDecoration
import app.di.factories.profile.wallet.EffectHandler
import app.di.factories.profile.wallet.ItemClickListener
import app.di.factories.profile.wallet.MultiLocationEvent
import app.di.factories.profile.wallet.MultiLocationMenuViewModel
import app.di.factories.profile.wallet.ResultListener
import app.di.factories.profile.wallet.StateRenderer

class MultiLocationMenuFragment : MobileBaseFragment<FragmentMultilocationMenuBinding>(R.layout.fragment_multilocation_menu) {

    val viewModel: MultiLocationMenuViewModel by viewModels { viewModelFactory }
    lateinit var adapter: GroupieAdapter

    override fun createBinding(view: View): FragmentMultilocationMenuBinding =
        FragmentMultilocationMenuBinding.bind(view)

    override fun onBindingViewCreated(
        itemBinding: FragmentMultilocationMenuBinding,
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingViewCreated(itemBinding, view, savedInstanceState)

        // Item taps go through ItemClickListener, which wraps this fragment.
        adapter = GroupieAdapter().also { it.setOnItemClickListener(ItemClickListener(this)) }
        itemBinding.recyclerView.adapter = adapter

        // Dividers use the background colour and divider_size thickness, and are inset from the
        // start by margin_medium so they line up with the row content.
        itemBinding.recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext(),
                R.color.background,
                thickness = requireContext().resources.getDimensionPixelSize(R.dimen.divider_size),
                startInset = requireContext().resources.getDimensionPixelSize(R.dimen.margin_medium)
            )
        )

        itemBinding.swipeContainer.setOnRefreshListener {
            // Refresh carries no argument, so the view model decides what to reload.
            viewModel.setEvent(MultiLocationEvent.Refresh)
        }

        // Collection stops while the view is below STARTED and resumes when it returns.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(StateRenderer(this)::invoke)
            .launchIn(lifecycleScope)

        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(EffectHandler(this)::invoke)
            .launchIn(lifecycleScope)


        // Results that other screens post under RETURN_KEY are handled by ResultListener.
        setFragmentResultListener(RETURN_KEY, ResultListener(this))
    }

    override fun onDestroyBinding() {}

    companion object {
        /**
         * Public so a screen that returns a result can post it with setFragmentResult under the
         * same key.
         */
        const val RETURN_KEY = "MultiLocationMenuFragment_RequestKey"
    }
}
