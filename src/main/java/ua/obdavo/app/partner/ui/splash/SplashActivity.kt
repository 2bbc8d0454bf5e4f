/*
 * Shows the activity_splash layout and, once its binding exists, runs CheckVersionCoroutine in the
 * activity's lifecycle scope; SplashViewModel is created lazily through the base class's
 * viewModelFactory.
 */
package ua.obdavo.app.partner.ui.splash

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ui.binding.SimpleLinearBinding
import ui.base.BaseActivity
import app.di.client.CheckVersionCoroutine
import app.di.client.SplashViewModel
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.R

class SplashActivity : BaseActivity<SimpleLinearBinding>(R.layout.activity_splash) {

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * The cast requires the root view of activity_splash to be a LinearLayout, or binding creation
     * throws.
     */
    override fun createBinding(view: View) = SimpleLinearBinding(view as LinearLayout)

    val viewModel: SplashViewModel by viewModels { viewModelFactory }

    override fun onBindingCreated(binding: SimpleLinearBinding, savedInstanceState: Bundle?) {
        lifecycleScope.launch(block = CheckVersionCoroutine(this))
    }

}
