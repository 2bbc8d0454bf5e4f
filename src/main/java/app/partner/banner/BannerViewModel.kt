/*
 * Builds the state of one banner from four inputs: the online status, the ending period, a Play
 * update check and a local do-not-show flag. Whenever any input emits, the state is worked out
 * again by fixed priority: pause, then period ending, then soft update, else hidden. Clicks log an
 * analytics event first, then refresh a repository, change the open status or emit a one-shot
 * effect.
 */
package app.partner.banner

import app.base.mvi.MviViewModel
import app.partner.usecases.appUpdateErrorCoroutine
import app.partner.usecases.appUpdateRequestCoroutine
import app.partner.usecases.appUpdateRetryCoroutine
import com.core.result.Result
import app.partner.usecases.AppUpdateUseCase
import app.partner.usecases.ChangeSupplierOpenStatusUseCase
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.di.factories.network.SupplierAnalytics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import ua.obdavo.app.partner.domain.status.OnlineStatusRepository
import ua.obdavo.app.partner.domain.status.PeriodRepository

class BannerViewModel(
    appUpdateResultFlow: AppUpdateUseCase,
    private val pauseReminder: OnlineStatusRepository,
    private val periodEndingReminder: PeriodRepository,
    private val changeSupplierOpenStatusUseCase: ChangeSupplierOpenStatusUseCase,
    private val supplierAnalytics: SupplierAnalytics,
    private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase
) : MviViewModel<BannerClick, BannerState, BannerEffect>() {

	/**
	 * Kept in memory only and set by PauseBannerDoNotShow; it hides just the resume banner, not
	 * the other two.
	 */
	private val pauseDoNotShow = MutableStateFlow(false)

	override fun createInitialState(): BannerState {
		return BannerState.Hidden
	}

	init {
		// combine emits nothing until all four flows have emitted once, so the banner stays Hidden
		// until then; an update-check error is retried, then caught, instead of ending the whole
		// combined flow.
		combine(
			pauseReminder.observeOnlineStatus(),
			periodEndingReminder.observePeriod(),
			flow(appUpdateResultFlow.appUpdateRequestCoroutine())
				.retryWhen(appUpdateResultFlow.appUpdateRetryCoroutine())
				.catch(appUpdateErrorCoroutine()),
			pauseDoNotShow
		) { pauseBreak, periodEnding, appUpdate, pauseDoNotShow ->
			val isMultiLocationDisabled = isMultiLocationEnabledUseCase().not()
			setState {
				when {
					// Example: with multi-location off, pause true, a period set and an update
					// available, the result is ResumeState, or Hidden if pauseDoNotShow is true;
					// with multi-location on, only the update banner can show.
					isMultiLocationDisabled && pauseBreak -> {
						if (pauseDoNotShow) BannerState.Hidden else BannerState.ResumeState
					}
					isMultiLocationDisabled && periodEnding != null -> {
						BannerState.PeriodEnding(periodEnding.first, periodEnding.second)
					}
					appUpdate is com.google.android.play.core.ktx.AppUpdateResult.Available -> BannerState.SoftUpdateState
					else -> BannerState.Hidden
				}
			}
		}.launchIn(scope)
	}

	override fun handleEvent(event: BannerClick) {
		when(event) {
			is BannerClick.CloseBanner -> scope.launch {
				supplierAnalytics.sendEvent("partnerapp_click_schedule_banner_yes")
				periodEndingReminder.refreshPeriod()
			}
			is BannerClick.ChangeSchedule -> scope.launch {
				supplierAnalytics.sendEvent("partnerapp_click_schedule_banner_edit")
				periodEndingReminder.refreshPeriod()
				setEffect { BannerEffect.HideNavBar }
			}
			is BannerClick.RemindLater -> scope.launch {
                supplierAnalytics.sendEvent("partnerapp_click_pause_banner_later")
                pauseReminder.refresh()
            }
			is BannerClick.RestoreBanner -> scope.launch {
				supplierAnalytics.sendEvent("partnerapp_click_pause_banner_resume")
				changeSupplierOpenStatusUseCase().apply {
					// A null supplier shows no toast.
					if (this is Result.Success && this.data?.isOpen() == true) {
						setEffect { BannerEffect.ShowResumeToast }
					}
					// A Success with a supplier that is not open emits no effect.
					if (this is Result.Failure) {
						setEffect { BannerEffect.ShowError(exception) }
					}
				}
			}
			is BannerClick.UpdateApp -> scope.launch {
				supplierAnalytics.sendEvent("partnerapp_click_softupd_banner_update")
				// Only an effect is sent; the state stays SoftUpdateState until the update flow
				// emits otherwise.
				setEffect { BannerEffect.NavigateNext }
			}
			is BannerClick.PauseBannerDoNotShow -> pauseDoNotShow.value = event.doNotShow
		}
	}

}
