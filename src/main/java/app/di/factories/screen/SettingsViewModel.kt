/*
 * Settings view model in MVI form: events arrive in handleEvent, state goes out through setState
 * and one-shot effects through setEffect. The init block merges the open flag, two loading flags
 * and the support phones into a fresh SettingsState on each emission. Toggling the open status
 * runs inline, while support, logout, chat and schedule work goes to same-named functions given
 * this view model.
 */
package app.di.factories.screen

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.base.mvi.MviViewModel
import com.core.result.Result
import app.di.factories.network.SupplierAnalytics
import app.di.factories.network.SupplierIdBundleWriter
import app.di.factories.network.SupplierIdBundleWriterAlt
import app.partner.usecases.ChangeSupplierOpenStatusUseCase
import app.partner.usecases.GetSettingsTagsUseCase
import app.partner.usecases.GetZendeskChatConfigurationUseCase
import app.partner.usecases.IsOpenSupplierUseCase
import app.partner.usecases.LogoutUseCase
import app.partner.usecases.StartupUseCase
import app.partner.usecases.ZendeskUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.R

class SettingsViewModel(
    getPartnerSupportPhonesFlow: StartupUseCase,
    isOpenSupplierFlow: IsOpenSupplierUseCase,
    val supplierAnalytics: SupplierAnalytics,
    private val changeSupplierOpenStatusUseCase: ChangeSupplierOpenStatusUseCase,
    val getZendeskChatConfigurationUseCase: GetZendeskChatConfigurationUseCase,
    val addZendeskTagsUseCase: ZendeskUseCase,
    val getSettingsTagsUseCase: GetSettingsTagsUseCase,
    val logoutUseCase: LogoutUseCase
) : MviViewModel<SettingsEvent, SettingsState, SettingsEffect>() {

    /**
     * The flow is created once at construction; distinctUntilChanged below drops repeated equal
     * open values.
     */
    private val isOpenSupplier = isOpenSupplierFlow()
    private val openStatusLoading = MutableStateFlow(false)
    /**
     * Public and mutable, unlike openStatusLoading, so code outside this class can raise and clear
     * the logout loading flag.
     */
    val logoutLoading = MutableStateFlow(false)

    init {
        // combine emits only after all four flows have produced a value, so until then the screen
        // shows createInitialState's defaults; after that, any single emission rebuilds the whole
        // state.
        combine(
            isOpenSupplier.distinctUntilChanged(),
            openStatusLoading,
            logoutLoading,
            getPartnerSupportPhonesFlow.getPartnerSupportPhones()
        ) { isOpen, isOpenLoading, isLogoutLoading, phones ->
            val labelRes = if (isOpen) {
                // An open supplier shows the pause control and a closed one shows play, matching
                // SettingsState's defaults for the open case.
                R.drawable.ic_pause_60
            } else {
                R.drawable.ic_play_60
            }
            val textRes = if (isOpen) {
                R.string.settings_screen_pause_label
            } else {
                R.string.settings_screen_resume_label
            }
            // Phones are normalised to start with a plus, e.g. 123 becomes +123 and +123 stays as
            // is; a null list yields an empty list and, like an empty one, hides the call button.
            setState {
                SettingsState(
                    isCallSupportButtonGone = phones.isNullOrEmpty(),
                    partnerPhones = phones?.map { phone ->
                        if (phone.startsWith("+")) {
                            phone
                        } else {
                            "+$phone"
                        }
                    } ?: emptyList(),
                    orderResumePauseButtonIcon = labelRes,
                    orderResumePauseText = textRes,
                    isOrderResumePauseLoading = isOpenLoading,
                    isLogoutLoading = isLogoutLoading
                )
            }
        }.launchIn(viewModelScope)
    }

    override fun createInitialState(): SettingsState {
        return SettingsState()
    }

    override fun handleEvent(event: SettingsEvent) {
        when (event) {
            is SettingsEvent.ToggleOpenStatus -> {
                scope.launch {
                    // Set before the call and cleared in finally, so the loading view and the
                    // disabled button reset even if the use case throws or the coroutine is
                    // cancelled.
                    openStatusLoading.value = true
                    try {
                        when (val result = changeSupplierOpenStatusUseCase()) {
                            is Result.Success -> {
                                // The status after the change picks the branch: open now means it
                                // was resumed; closed or a null value is treated as paused.
                                if (result.value?.isOpen() == true) {
                                    supplierAnalytics.sendEvent(
                                        "partnerapp_click_settings_resume",
                                        SupplierIdBundleWriterAlt(result.value?.id)
                                    )
                                    setEffect { SettingsEffect.ShowResumeDialog }
                                } else {
                                    supplierAnalytics.sendEvent(
                                        "partnerapp_click_settings_pause",
                                        SupplierIdBundleWriter(result.value?.id)
                                    )
                                    setEffect { SettingsEffect.ShowPauseDialog }
                                }
                            }

                            is Result.Failure -> {
                                // A failure becomes a ShowError effect; finally still clears the
                                // loading flag.
                                showError(result.error)
                            }
                        }
                    } finally {
                        openStatusLoading.value = false
                    }
                }
            }

            is SettingsEvent.CallSupportClick -> {
                scope.launch {
                    callSupportCoroutine()
                }
            }

            is SettingsEvent.LogoutClick -> {
                scope.launch {
                    logoutCoroutine(event.applicationContext)
                }
            }

            is SettingsEvent.ChatSupportClick -> {
                scope.launch {
                    chatSupportCoroutine()
                }
            }

            SettingsEvent.ScheduleClick -> {
                scope.launch {
                    workingHoursCoroutine()
                }
            }
        }
    }

    /**
     * Forwards to the same-named function that takes the view model; the member overload has no
     * parameters, so this call does not recurse.
     */
    private fun callSupportCoroutine() {
        callSupportCoroutine(this)
    }

    /**
     * The login screen opens only if logoutUseCase succeeds, a failure shows the error. The loading
     * flag is cleared either way.
     */
    private suspend fun logoutCoroutine(applicationContext: Context) {
        logoutCoroutine(this, applicationContext)
    }

    private suspend fun chatSupportCoroutine() {
        chatSupportCoroutine(this)
    }

    private fun workingHoursCoroutine() {
        workingHoursCoroutine(this)
    }

    /**
     * Wraps the throwable in a ShowError effect, which EffectHandler passes to ErrorHandler with
     * the fragment's context.
     */
    fun showError(error: Throwable) {
        setEffect {
            SettingsEffect.ShowError(error)
        }
    }
}
