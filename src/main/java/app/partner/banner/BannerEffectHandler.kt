/*
 * Carries out one-off BannerEffect values on the BannerFragment: it shows an error through
 * ErrorHandler, shows a short toast, starts an immediate Play in-app update, or calls the
 * fragment's navBarDelegate. invoke runs inside with(fragment), so it must be called while the
 * fragment is attached, because requireContext and requireActivity throw otherwise.
 */
package app.partner.banner

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.ktx.requestAppUpdateInfo
import timber.log.Timber
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.banner.BannerFragment

class BannerEffectHandler(private val fragment: BannerFragment) {
    suspend operator fun invoke(effect: BannerEffect) = with(fragment) {
        when (effect) {
            is BannerEffect.ShowError -> app.common.ErrorHandler.showError(
                requireContext(),
                effect.error,
                true
            )

            is BannerEffect.ShowResumeToast -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.resume_dialog_title),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is BannerEffect.NavigateNext -> lifecycleScope.launchWhenResumed {
                try {
                    val appUpdateInfo = appUpdateManager.requestAppUpdateInfo()
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        requireActivity(),
                        42069
                    )
                } catch (throwable: Throwable) {
                    Timber.e(throwable)
                }
            }

            is BannerEffect.HideNavBar -> {
                navBarDelegate.onSessionExpired()
            }
        }
    }
}
