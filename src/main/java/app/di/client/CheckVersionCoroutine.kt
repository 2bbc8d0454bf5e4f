/*
 * Runs as a suspend block for the splash screen. It fetches the minimum app version through the
 * splash view model and compares it with the installed versionName using isUpdateRequired. If an
 * update is needed, it hands the update-dialog texts and an UpdateDialogClickListener to N1.
 * Otherwise it refreshes country info and opens HomeActivity or LoginActivity. A failed fetch goes
 * to ErrorHandler and the splash stays open.
 */
package app.di.client

import android.content.Intent
import android.content.pm.PackageManager
import app.common.ErrorHandler
import com.core.result.Result
import java.io.Serializable
import timber.log.Timber
import u.a.a.a.v0.m.i1.c.N1
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.ui.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import ua.obdavo.app.partner.ui.login.LoginActivity
import ua.obdavo.app.partner.ui.splash.SplashActivity

class CheckVersionCoroutine(private val splashActivity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        when (val lastestVersion: Result<String> =
            splashActivity.viewModel.getStartupInfo()) {
            is Result.Success -> {
                val lastestVersionRaw = lastestVersion.value
                // A missing package or a null versionName falls back to "0", which parses to [0].
                // Against a minimum such as "1.2.0" this gives 0 < 1, so an update is required.
                val appVersion: String = try {
                    splashActivity.packageManager.getPackageInfo(splashActivity.packageName, 0).versionName ?: "0"
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    "0"
                }

                val updateIsRequired = isUpdateRequired(appVersion, lastestVersionRaw)

                when {
                    /* если версия ниже минимальной - показываем диалог обновления */
                    updateIsRequired -> {
                        // The message is built by substituting the installed version into the
                        // update message string.
                        N1(
                            splashActivity,
                            splashActivity.getString(R.string.alert_update_app_title),
                            String.format(
                                splashActivity.getString(R.string.alert_update_app_msg), appVersion
                            ),
                            splashActivity.getString(R.string.alert_update_app_btn),
                            UpdateDialogClickListener(splashActivity)
                        )
                    }

                    /*если версия ок, проверяем сессию пользователя*/
                    else -> {
                        splashActivity.viewModel.updateCountryInfoUseCase.updateCountryInfo()
                        val intent: Intent =
                            when {
                                // The destination depends only on whether the session storage
                                // holds an access token.
                                splashActivity.viewModel.sessionCache.hasAccessToken() -> {
                                    Intent(splashActivity, HomeActivity::class.java).apply {
                                        // HomeActivity is started with every order-related extra
                                        // present but set to null or false.
                                        putExtra("orderId", null as Serializable?)
                                        putExtra("orderDisplayId", null as String?)
                                        putExtra("new_order_flag", false)
                                        putExtra("orderAddress", null as String?)
                                        putExtra("orderLocationName", null as String?)
                                        putExtra("courier_arrived_flag", false)
                                    }
                                }
                                else -> Intent(splashActivity, LoginActivity::class.java)
                            }
                        splashActivity.startActivity(intent)
                        // Finishing the splash removes it from the back stack, so Back from the
                        // next screen does not return here.
                        splashActivity.finish()
                    }
                }
            }
            is Result.Failure -> {
                // The failure is passed on with false, and no navigation happens.
                ErrorHandler.showError(splashActivity, lastestVersion.exception, false)
            }
        }
    }

    companion object {
        /** True when the installed version is below the minimum the backend asks for. */
        fun isUpdateRequired(appVersion: String, lastestVersionRaw: String): Boolean =
            try {
                // The minimum version is parsed strictly, so a part such as "0-rc" throws
                // NumberFormatException, which the catch below handles.
                val lastTokens = lastestVersionRaw.split(".").map { it.toInt() }
                // Only digits and dots of the installed version are kept, so "1.4.2-beta" becomes
                // "1.4.2" before it is split.
                val currentTokens =
                    appVersion.filter { it.isDigit() || it == '.' }.split(".").map { it.toInt() }

                // Compares major, then minor, then patch. For example, installed "2.2.9" against
                // minimum "2.3.0" has equal majors, and minor 2 is neither above nor equal to 3,
                // so the result is true. Installed "3.0.0" returns false at once because major 3 >
                // 2.
                if (currentTokens[0] <= lastTokens[0]) {
                    if (currentTokens[0] == lastTokens[0]) {
                        if (currentTokens[1] > lastTokens[1]) {
                            false
                        } else if (currentTokens[1] == lastTokens[1] && currentTokens[2] >= lastTokens[2]) {
                            false
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
            } catch (ex: Exception) {
                // охранная логика. если вдруг не получится распарсить. удивительно конечно
                Timber.wtf(ex)
                // Any parse or index failure counts as no update needed. For example, installed
                // "1.0" against "1.0.0" reaches currentTokens[2], throws IndexOutOfBoundsException
                // and lands here, so the user proceeds.
                false
            }
    }
}
