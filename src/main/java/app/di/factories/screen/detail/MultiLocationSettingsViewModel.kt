/*
 * Drives a settings screen listing several locations: it holds a State with support phones, a
 * notifications flag, a progress flag and a dataState of locations, and answers each Event by
 * changing that state, emitting an Effect or launching work on scope. On construction it
 * subscribes to the support-phone flow and to the stored notifications flag, then starts the first
 * location load. Most click handlers send an analytics event before doing their work.
 * updateSupplier patches one already-loaded location in place without reloading the list.
 */
package app.di.factories.screen.detail

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.core.result.Result
import com.core.result.doOnFailure
import com.core.result.doOnSuccess
import com.core.result.fold
import app.base.mvi.MviViewModel
import app.di.factories.network.SupplierAnalytics
import app.di.factories.network.SupplierIdBundleWriter
import app.di.factories.network.SupplierIdBundleWriterAlt
import app.di.factories.network.SupplierIdBundleWriterCopy
import app.orders.model.SupplierLocationWithSchedule
import app.partner.usecases.ChangeMultiSupplierOpenStatusUseCase
import app.partner.usecases.GetLocationsWithScheduleUseCase
import app.partner.usecases.GetSettingsTagsUseCase
import app.partner.usecases.GetZendeskChatConfigurationUseCase
import app.partner.usecases.LogoutUseCase
import app.partner.usecases.StartupUseCase
import app.partner.usecases.ZendeskUseCase
import app.session.state.LogoutReason
import app.session.state.SessionStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.NetworkNotAvailableException
import ua.obdavo.app.partner.domain.models.Supplier

class MultiLocationSettingsViewModel(
    getPartnerSupportPhonesFlow: StartupUseCase,
    val supplierAnalytics: SupplierAnalytics,
    private val getLocationsWithScheduleUseCase: GetLocationsWithScheduleUseCase,
    val changeMultiSupplierOpenStatusUseCase: ChangeMultiSupplierOpenStatusUseCase,
    val zendeskChatConfigurationUseCase: GetZendeskChatConfigurationUseCase,
    val addZendeskTagsUseCase: ZendeskUseCase,
    val settingsTagsUseCase: GetSettingsTagsUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val sessionCache: SessionStorage
) : MviViewModel<Event, State, Effect>() {

    init {
        // Each emission rebuilds both phone fields together: a null or empty list hides the call
        // button and stores an empty list; otherwise each number gets a leading plus, so
        // "380501234567" becomes "+380501234567" while "+380501234567" is kept as is.
        getPartnerSupportPhonesFlow.getPartnerSupportPhonesFlow().onEach { partnerPhones ->
            setState {
                copy(
                    isCallSupportButtonGone = partnerPhones == null || partnerPhones.isEmpty(),
                    // Phone numbers are shown in international format
                    partnerPhones = partnerPhones?.map { phone ->
                        if (!phone.startsWith("+")) "+$phone" else phone
                    } ?: emptyList()
                )
            }
        }.launchIn(scope)
        // isNotificationsEnabled is written only from this stored value; the toggle handler below
        // writes to storage and never sets the state itself.
        sessionCache.observeMultiLocationNotificationsEnabled().onEach {
            setState { copy(isNotificationsEnabled = it) }
        }.launchIn(scope)
        loadLocations()
    }

    override fun createInitialState(): State = State()

    override fun onError(throwable: Throwable) {
        // Every error reaching onError is shown to the user as a ShowError effect rather than
        // being stored in state.
        postError(throwable)
    }

    fun postError(error: Throwable) {
        setEffect { Effect.ShowError(error) }
    }

    override fun handleEvent(event: Event) {
        when (event) {
            is Event.Refresh -> {
                loadLocations()
            }

            is Event.SupplierSelected -> {
                updateSupplier(event.supplier)
            }

            is Event.NotificationsToggled -> {
                sessionCache.setMultiLocationNotificationsEnabled(event.enabled)
            }

            is Event.ContextAttached -> {
                // Logout path: progress is shown first, then analytics, a 500 ms wait, cancelling
                // the unique "UpdateTokenWork" job, and finally the logout use case, all in this
                // order inside one coroutine.
                setLoading(true)
                scope.launch {
                    supplierAnalytics.sendEvent("partnerapp_click_settings_logout")
                    delay(500)

                    WorkManager.getInstance(event.applicationContext).cancelUniqueWork("UpdateTokenWork")

                    // On success the screen is sent to login; on failure the error goes through
                    // the same ShowError effect as every other error.
                    logoutUseCase(LogoutReason.USER)
                        .doOnFailure { postError(it) }
                        .doOnSuccess { setEffect { Effect.NavigateToLogin } }
                }.invokeOnCompletion {
                    // invokeOnCompletion runs whether the coroutine finishes, throws or is
                    // cancelled, so the progress flag is cleared on every outcome.
                    setLoading(false)
                }
            }

            is Event.Initialize -> {
                supplierAnalytics.sendEvent("partnerapp_click_settings_callsupport")
                viewModelScope.launch {
                    // Reads partnerPhones at the moment of the click, so the dialog gets the
                    // latest normalized list, which may be empty.
                    setEffect { Effect.ShowCallSupportDialog(getState().partnerPhones) }
                }
            }

            Event.BackPressed -> {
                scope.launch {
                    onChatSupportClicked()
                }
            }

            is Event.LocationSelected -> {
                supplierAnalytics.sendEvent(
                    "partnerapp_click_settings_workinghours",
                    SupplierIdBundleWriter(event.locationId)
                )
                // The effect carries the same location id that was sent with the analytics event.
                setEffect(SupplierIdSupplier(event.locationId))
            }

            is Event.ScheduleOpened -> {
                supplierAnalytics.sendEvent(
                    "partnerapp_click_settings_pause",
                    SupplierIdBundleWriterAlt(event.scheduleId)
                )
                // Progress is turned on here, but clearing it is left to the handler given to
                // invokeOnCompletion, not to this block.
                setLoading(true)
                scope.launch {
                    onPauseClicked(event.scheduleId)
                }.invokeOnCompletion(PauseErrorHandler(this@MultiLocationSettingsViewModel))
            }

            is Event.ScheduleSelected -> {
                supplierAnalytics.sendEvent(
                    "partnerapp_click_settings_resume",
                    SupplierIdBundleWriterCopy(event.scheduleId)
                )
                // As with pause, progress is set before launching and cleared only by the
                // completion handler.
                setLoading(true)
                scope.launch {

                    onResumeClicked(event.scheduleId)

                }.invokeOnCompletion(ResumeErrorHandler(this@MultiLocationSettingsViewModel))
            }
        }
    }

    private fun loadLocations() {
        // Progress is turned on before the request starts and turned off only in the completion
        // callback, so it stays visible until fold has finished.
        setState { copy(showProgress = true) }
        scope.launch {
            getLocationsWithScheduleUseCase().fold(
                onSuccess = { locations ->
                    setState(LocationsSettingsUpdate(locations))
                },
                onFailure = { error ->
                    setState(BooleanSettingsUpdate(error is NetworkNotAvailableException))
                },
            )
        }.invokeOnCompletion {
            setState { copy(showProgress = false) }
        }
    }

    fun setLoading(loading: Boolean) {
        setState { copy(showProgress = loading) }
    }

    fun updateSupplier(supplier: Supplier) {
        val currentList = getState().dataState
        // If the locations are not loaded (dataState is not Success), the update is dropped.
        if (currentList !is DataState.Success) {
            return
        }
        // A supplier whose id matches no loaded location is ignored; with duplicate ids only the
        // first match is replaced.
        val location = currentList.locationsWithSchedule.find { it.supplierId == supplier.id }
            ?: return
        val index = currentList.locationsWithSchedule.indexOf(location)
        val newList = currentList.locationsWithSchedule.toMutableList()
        // The new entry keeps every location field except scheduleState, taken from the supplier,
        // and todaySchedule, which keeps the old value when the supplier has no schedule.
        newList[index] = SupplierLocationWithSchedule(
            supplierId = location.supplierId,
            title = location.title,
            description = location.description,
            address = location.address,
            supplierStatus = location.supplierStatus,
            scheduleState = supplier.scheduleState,
            todaySchedule = supplier.schedule?.toDay() ?: location.todaySchedule
        )
        setState {
            // A fresh list is put into a new Success, so the stored state object is replaced
            // rather than changed in place.
            copy(dataState = DataState.Success(newList))
        }
    }
}
