/*
 * Runs the login form: text watchers receive email and password edits, and the login button or the
 * keyboard's Done action calls login on the view model. Three view-model flows are collected for
 * the view's lifetime: state goes to a collector, errors go to an error handler, and events drive
 * navigation. On NavigateHome it passes the order details from the hosting activity's intent to a
 * new activity and finishes this one.
 */
package ua.obdavo.app.partner.ui.login

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.FragmentLoginBinding
import ui.base.MobileBaseFragment
import app.di.network.EmailWatcher
import app.di.network.LoginEvent
import app.di.network.LoginViewModel
import app.di.network.ObserveEventsErrorHandler
import app.di.network.ObserveStateCollector
import app.di.network.PasswordWatcher
import unnamed.LoginClickListener

class LoginFragment : MobileBaseFragment<FragmentLoginBinding>(R.layout.fragment_login) {

    companion object {
        /**
         * Must match the keys that LoginActivity.createIntent writes.
         */
        private const val ORDER_ID = "orderId"
        private const val DISPLAY_ID = "orderDisplayId"
        private const val ORDER_ADDRESS = "orderAddress"
        private const val ORDER_LOCATION_NAME = "orderLocationName"
        const val ZERO_INDEX = 0
    }

    val viewModel: LoginViewModel by viewModels(
        factoryProducer = ::viewModelFactory
    )

    /**
     * getLongExtra gives -1 when the extra is absent, and the value is null only when the activity
     * has no intent; NONE skips locking because these are read from main-thread callbacks.
     */
    val orderId by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.getLongExtra(ORDER_ID, -1)
    }

    val orderDisplayId by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to the numeric id as text: with no display id and order id 42 this gives
        // "42", while a missing id (-1) gives null.
        requireActivity().intent?.getStringExtra(DISPLAY_ID) ?: orderId?.takeIf { it != -1L }?.toString()
    }

    val orderAddress by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.getStringExtra(ORDER_ADDRESS)
    }

    val orderLocationName by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.getStringExtra(ORDER_LOCATION_NAME)
    }

    override fun createBinding(view: View): FragmentLoginBinding = FragmentLoginBinding.bind(view)

    override fun onDestroyBinding() = Unit

    override fun onBindingViewCreated(
        binding: FragmentLoginBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        binding.btnLogin.setOnClickListener {
            viewModel.login()
        }

        binding.btnPasswordForget.setOnClickListener {
            LoginClickListener(1, this).onClick(it)
        }

        binding.etEmail.addTextChangedListener(EmailWatcher(this))
        binding.etPassword.addTextChangedListener(PasswordWatcher(this))
        // Only the Done action starts a login; returning false keeps the default editor-action
        // handling.
        binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
            val isPasswordChanged = actionId == EditorInfo.IME_ACTION_DONE

            if (isPasswordChanged) {
                viewModel.login()
            }
            return@setOnEditorActionListener false
        }

        // These jobs run in the view lifecycle scope, so they end when the view is destroyed and
        // start fresh for a new view; they keep running while the view is stopped.
        viewModel.state
            .onEach { state ->
                ObserveStateCollector(this).collect(state)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.errors
            .onEach { error ->
                ObserveEventsErrorHandler(this).handle(error)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    LoginEvent.NavigateHome -> {
                        // A null order id becomes -1, the same value used for a missing extra.
                        intent(
                            context = requireActivity(),
                            orderId = orderId ?: -1,
                            orderDisplayId = orderDisplayId,
                            orderAddress = orderAddress,
                            orderLocationName = orderLocationName
                        ).also { startActivity(it) }
                        // Finishing takes the login screen off the back stack, so Back from home
                        // does not return to it.
                        requireActivity().finish()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
