/*
 * Hosts the login navigation graph and offers a factory that builds its launch intent with
 * optional order details.
 */
package ua.obdavo.app.partner.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.databinding.ActivityLoginBinding
import ui.base.BaseActivity

class LoginActivity : BaseActivity<ActivityLoginBinding>(R.layout.activity_login) {

    companion object {

        /**
         * LoginFragment reads these same key strings from this activity's intent, so both sets
         * must stay equal.
         */
        private const val ORDER_ID = "orderId"
        private const val DISPLAY_ID = "orderDisplayId"
        private const val ORDER_ADDRESS = "orderAddress"
        private const val ORDER_LOCATION_NAME = "orderLocationName"

        /**
         * A null argument is left out instead of stored, so a reader sees a missing extra; for
         * example, getLongExtra then returns its default for the order id.
         */
        fun createIntent(
            context: Context,
            orderId: Long?,
            displayId: String?,
            orderAddress: String?,
            orderLocationName: String?
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                orderId?.let { putExtra(ORDER_ID, it) }
                displayId?.let { putExtra(DISPLAY_ID, it) }
                orderAddress?.let { putExtra(ORDER_ADDRESS, it) }
                orderLocationName?.let { putExtra(ORDER_LOCATION_NAME, it) }
            }
        }
    }

    override fun createBinding(view: View): ActivityLoginBinding = ActivityLoginBinding.bind(view)

    override fun onBindingCreated(binding: ActivityLoginBinding, savedInstanceState: Bundle?) {
        binding.apply {
            // Looks up the controller of the login_nav_fragment host; the result is not stored.
            findNavController(R.id.login_nav_fragment)
        }
    }
}
