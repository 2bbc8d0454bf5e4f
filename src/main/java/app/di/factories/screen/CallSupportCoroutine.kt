/*
 * Logs the call-support tap and emits a dialog effect carrying the current partner phones.
 */
package app.di.factories.screen

fun callSupportCoroutine(viewModel: SettingsViewModel) {
    viewModel.supplierAnalytics.sendEvent("partnerapp_click_settings_callsupport")
    viewModel.setEffect { SettingsEffect.ShowCallSupportDialog(viewModel.state.value.partnerPhones) }
}
