/*
 * Runs a user-started logout. It raises a loading flag, cancels the unique work named
 * UpdateTokenWork, and calls the logout use case. It then shows the error or navigates to login.
 */
package app.di.factories.screen

import android.content.Context
import androidx.work.WorkManager
import com.core.result.Result
import app.session.state.LogoutReason

suspend fun logoutCoroutine(
    viewModel: SettingsViewModel,
    context: Context
) {
    try {
        viewModel.logoutLoading.value = true
        WorkManager.getInstance(context).cancelUniqueWork("UpdateTokenWork")
        val result = viewModel.logoutUseCase(LogoutReason.USER)

        if (result is Result.Failure) {
            viewModel.showError(result.exception)
        }
        if (result is Result.Success) {
            viewModel.setEffect { SettingsEffect.NavigateToLogin }
        }
    } finally {
        // Because this runs in finally, the flag is cleared even when the use case throws or the
        // coroutine is cancelled.
        viewModel.logoutLoading.value = false
    }
}
