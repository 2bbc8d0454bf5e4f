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

class LoginFragment : MobileBaseFragment<FragmentLoginBinding>(R.layout.fragment_login) {

    companion object {
        /**
         * These must stay identical to LoginActivity's keys, or every lookup falls back to its
         * default.
         */
        private const val ORDER_ID = "orderId"
        private const val DISPLAY_ID = "orderDisplayId"
        private const val ORDER_ADDRESS = "orderAddress"
        private const val ORDER_LOCATION_NAME = "orderLocationName"
    }

    private val viewModel: LoginViewModel by viewModels(
        factoryProducer = ::viewModelFactory
    )

    /**
     * getLongExtra gives -1 when the extra is absent. The lazy is unsynchronised and reads
     * requireActivity(), so it must first be used on the main thread while attached.
     */
    private val orderId by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.getLongExtra(ORDER_ID, -1)
    }

    private val orderDisplayId by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to the numeric id as text, so id 42 gives "42".
        requireActivity().intent?.getStringExtra(DISPLAY_ID) ?: orderId?.toString()
    }

    private val orderAddress by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.getStringExtra(ORDER_ADDRESS)
    }

    private val orderLocationName by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().intent?.getStringExtra(ORDER_LOCATION_NAME)
    }

    override fun createBinding(view: View): FragmentLoginBinding = FragmentLoginBinding.bind(view)

    override fun onBindingViewCreated(
        binding: FragmentLoginBinding,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        binding.btnLogin.setOnClickListener {
            viewModel.onIntent(LoginIntent.LoginButtonClicked)
        }

        binding.btnPasswordForget.setOnClickListener {
            viewModel.onIntent(LoginIntent.PasswordForgetButtonClicked)
        }

        binding.etEmail.addTextChangedListener { email ->
            viewModel.onIntent(
                intent = LoginIntent.EmailChanged(
                    email = email?.toString() ?: throw IllegalArgumentException()
                )
            )
        }
        binding.etPassword.addTextChangedListener { password ->
            viewModel.onIntent(
                intent = LoginIntent.PasswordChanged(
                    password = password?.toString() ?: throw IllegalArgumentException()
                )
            )
        }
        // Sends PasswordDone only for the Done action. Returning false leaves the event
        // unconsumed, so the keyboard's default handling still runs.
        binding.etPassword.setOnEditorActionListener { _, actionId, _ ->
            val isPasswordChanged = actionId == EditorInfo.IME_ACTION_DONE

            if (isPasswordChanged) {
                viewModel.onIntent(LoginIntent.PasswordDone)
            }
            return@setOnEditorActionListener false
        }

        viewModel.state
            .onEach { state ->
                binding.btnLogin.isActivated = state.isLoginButtonEnabled

                binding.loadingContainer.isVisible = state.isLoadingVisible
                binding.etEmail.isEnabled = state.isInputEnabled
                binding.etPassword.isEnabled = state.isInputEnabled
            }
            .launchIn(lifecycleScope)
        viewModel.errors
            .onEach { error ->
                when (error) {
                    is PasswordFieldError -> {
                        binding.tilPassword.error = "Password error"
                    }

                    is EmailFieldError -> {
                        binding.tilEmail.error = "Email error"
                    }
                }
            }
            .launchIn(lifecycleScope)
        viewModel.eventFlow
            .onEach { event ->
                when (event) {
                    // Opens the next screen with the order extras carried over, then finishes this
                    // activity so Back does not return to login.
                    LoginEvent.NavigateHome -> {
                        intent(
                            context = requireActivity(),
                            orderId = orderId ?: -1,
                            orderDisplayId = orderDisplayId,
                            orderAddress = orderAddress,
                            orderLocationName = orderLocationName
                        ).also { startActivity(it) }
                        requireActivity().finish()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
