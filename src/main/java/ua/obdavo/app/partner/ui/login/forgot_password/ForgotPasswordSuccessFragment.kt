package ua.obdavo.app.partner.ui.login.forgot_password

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import ui.base.MobileBaseFragment
import ua.obdavo.app.partner.databinding.FragmentForgotPasswordSuccessBinding
import ui.binding.ToolbarBinding
import ua.obdavo.app.partner.R

/**
 * Confirmation screen with a logo, title, description and toolbar. It has no inputs and observes
 * no view model.
 */
class ForgotPasswordSuccessFragment :
    MobileBaseFragment<FragmentForgotPasswordSuccessBinding>(R.layout.fragment_forgot_password_success) {

    override fun Y() {
        super.Y()
    }

    override fun onBindingViewCreated(
        binding: FragmentForgotPasswordSuccessBinding,
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onBindingViewCreated(binding, view, savedInstanceState)

        binding.toolbar.toolbar.setupWithNavController(findNavController())
    }

    override fun onDestroyBinding() {
    }

    /**
     * This binds the same way as the email form: views are looked up in order and the first
     * missing one ends the chain. The root must be a FrameLayout, or the cast throws
     * ClassCastException.
     */
    override fun createBinding(view: View): FragmentForgotPasswordSuccessBinding {
        // id of the view being looked up, reported if it is missing
        var id = R.id.ivLogo
        val ivLogo = view.findViewById<ImageView>(R.id.ivLogo)
        if (ivLogo != null) {
            id = R.id.toolbar
            val toolbarView = view.findViewById<View>(R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = ToolbarBinding.bind(toolbarView)
                id = R.id.tvDescription
                val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
                if (tvDescription != null) {
                    id = R.id.tvTitle
                    val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
                    if (tvTitle != null) {
                        return FragmentForgotPasswordSuccessBinding(
                            view as FrameLayout,
                            ivLogo,
                            toolbar,
                            tvDescription,
                            tvTitle
                        )
                    }
                }
            }
        }
        // id names the lookup that failed, for example R.id.tvTitle when only the title is absent.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
