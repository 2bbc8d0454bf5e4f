/*
 * Shows the settings screen, where each button sends one SettingsEvent to SettingsViewModel. The
 * fragment renders the ViewModel's state through StateRenderer and passes each one-off effect to
 * EffectHandler. Both the state and the effect flows are collected only while the view's lifecycle
 * is at least STARTED, because flowWithLifecycle uses that as its default minimum state.
 */
package ua.obdavo.app.partner.ui.home.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.di.factories.screen.EffectHandler
import app.di.factories.screen.SettingsEvent
import app.di.factories.screen.SettingsViewModel
import app.di.factories.screen.StateRenderer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentSettingsBinding
import ui.base.MobileBaseFragment
import ua.obdavo.app.partner.utils.onThrottleClick

class SettingsFragment: MobileBaseFragment<FragmentSettingsBinding>(R.layout.fragment_settings) {

    val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    override fun createBinding(view: View): FragmentSettingsBinding {
        return FragmentSettingsBinding.bind(view)
    }

    /**
     * The collecting jobs are launched in the fragment's lifecycleScope rather than the view's.
     * flowWithLifecycle still pauses each upstream flow when the view lifecycle drops below
     * STARTED and starts it again when the lifecycle returns.
     */
    override fun onBindingViewCreated(binding: FragmentSettingsBinding, view: View, savedInstanceState: Bundle?) {

        binding.btnOrderPlayPause.onThrottleClick {
            viewModel.handleEvent(SettingsEvent.ToggleOpenStatus)
        }
        binding.btnCallSupport.onThrottleClick {
            viewModel.handleEvent(SettingsEvent.CallSupportClick)
        }
        binding.btnSchedule.onThrottleClick {
            viewModel.handleEvent(SettingsEvent.ScheduleClick)
        }
        binding.btnChatSupport.onThrottleClick {
            viewModel.handleEvent(SettingsEvent.ChatSupportClick)
        }
        binding.btnLogout.onThrottleClick {
            // Logout gets the application context, which lives longer than this fragment and its
            // activity.
            viewModel.handleEvent(SettingsEvent.LogoutClick(requireContext().applicationContext))
        }

        // handle state
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                StateRenderer(this)(state)
            }.launchIn(lifecycleScope)

        // handle effects
        viewModel.effectFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { effect ->
                EffectHandler(this)(effect)
            }.launchIn(lifecycleScope)
    }

    /**
     * The binding holds nothing that needs to be released here.
     */
    override fun onDestroyBinding() { }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
