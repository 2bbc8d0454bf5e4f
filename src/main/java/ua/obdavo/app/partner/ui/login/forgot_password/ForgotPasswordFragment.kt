/*
 * Builds and drives the screen where a user asks for a password reset by email. createBinding
 * looks up every required view in the inflated layout and fails fast with the missing view's
 * resource name, and the base fragment hands the resulting binding to onBindingViewCreated. That
 * method wires the email field and send button to listener objects that receive the fragment
 * itself, and ties the toolbar to the navigation controller. It then starts collecting the view
 * model's state, error and navigation-event flows, handing each emission and the fragment to a
 * separate handler object that is invoked at once.
 */
package ua.obdavo.app.partner.ui.login.forgot_password

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.di.network.receiver.EmailEditorActionListener
import app.di.network.receiver.EmailTextWatcher
import app.di.network.receiver.ForgotPasswordViewModel
import app.di.network.receiver.ObserveEventsErrorCoroutine
import app.di.network.receiver.ObserveEventsNavigationCoroutine
import app.di.network.receiver.ObserveStateCoroutine
import app.di.network.receiver.ResetButtonClickListener
import ui.base.MobileBaseFragment
import ui.binding.FragmentForgotPasswordBinding
import ui.binding.ToolbarBinding
import ua.obdavo.app.partner.R

class ForgotPasswordFragment :
    MobileBaseFragment<FragmentForgotPasswordBinding>(R.layout.fragment_forgot_password) {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created lazily on first access through the base fragment's viewModelFactory and scoped to
     * this fragment. It therefore outlives view recreation, while the flow collectors below are
     * started again for each new view.
     */
    val viewModel: ForgotPasswordViewModel by viewModels { viewModelFactory }

    override fun onBindingViewCreated(
        binding: FragmentForgotPasswordBinding,
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        // The listeners receive the fragment rather than the binding or view model, so they reach
        // the rest of the screen through it. The text watcher and the editor action listener are
        // both attached to the same email field.
        binding.etEmail.addTextChangedListener(EmailTextWatcher(this))
        binding.btnSendNewPassword.setOnClickListener(ResetButtonClickListener(this))
        binding.etEmail.setOnEditorActionListener(EmailEditorActionListener(this))
        // Lets the navigation controller keep the toolbar title and up button in step with the
        // current destination.
        binding.toolbar.toolbar.setupWithNavController(findNavController())

        // The three flows are collected in the view lifecycle's lifecycleScope, which is cancelled
        // when the fragment's view is destroyed.
        viewModel.stateFlow.onEach { ObserveStateCoroutine(it, this).invoke() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each flow is launched in its own coroutine, so state, errors and navigation events are
        // collected independently of one another.
        viewModel.errors.onEach { ObserveEventsErrorCoroutine(it, this).invoke() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.eventsFlow.onEach { ObserveEventsNavigationCoroutine(it, this).invoke() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyBinding() {
    }

    /**
     * Checks the required views one at a time in a fixed order and reassigns id before each
     * lookup, so when a lookup returns null the exception names the first missing view. For
     * example, if btnSendNewPassword and etEmail exist but inputsContainer does not, the message
     * reports the inputsContainer id. The root must be a ScrollView, or the cast throws
     * ClassCastException before a binding is returned.
     */
    override fun createBinding(view: View): FragmentForgotPasswordBinding {
        // id of the view being looked up, reported if it is missing
        var id = R.id.btnSendNewPassword
        val btnSendNewPassword = view.findViewById<Button>(R.id.btnSendNewPassword)
        if (btnSendNewPassword != null) {
            id = R.id.etEmail
            val etEmail = view.findViewById<TextInputEditText>(R.id.etEmail)
            if (etEmail != null) {
                id = R.id.inputsContainer
                val inputsContainer = view.findViewById<LinearLayout>(R.id.inputsContainer)
                if (inputsContainer != null) {
                    id = R.id.ivLogo
                    val ivLogo = view.findViewById<ImageView>(R.id.ivLogo)
                    if (ivLogo != null) {
                        id = R.id.loadingContainer
                        val loadingContainer = view.findViewById<FrameLayout>(R.id.loadingContainer)
                        if (loadingContainer != null) {
                            id = R.id.tilEmail
                            val tilEmail = view.findViewById<TextInputLayout>(R.id.tilEmail)
                            if (tilEmail != null) {
                                id = R.id.toolbar
                                val toolbarView = view.findViewById<View>(R.id.toolbar)
                                if (toolbarView != null) {
                                    // The toolbar is an included layout, so its own binding is
                                    // built from the found root view instead of keeping it as a
                                    // plain View.
                                    val toolbar = ToolbarBinding.bind(toolbarView)
                                    id = R.id.tvDescription
                                    val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
                                    if (tvDescription != null) {
                                        return FragmentForgotPasswordBinding(
                                            view as ScrollView,
                                            btnSendNewPassword,
                                            etEmail,
                                            inputsContainer,
                                            ivLogo,
                                            loadingContainer,
                                            tilEmail,
                                            toolbar,
                                            tvDescription
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/entry name of the id, which makes the message readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
