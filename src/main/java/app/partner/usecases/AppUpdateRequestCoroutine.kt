package app.partner.usecases

import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits `null` first, then every update result of the app update manager. */
internal fun AppUpdateUseCase.appUpdateRequestCoroutine(): suspend FlowCollector<AppUpdateResult?>.() -> Unit = {
    emit(null)
    emitAll(appUpdateManager.requestUpdateFlow())
}
