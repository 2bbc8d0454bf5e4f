/*
 * Logs the working-hours tap with a SupplierIdBundleWriterCopy(null) argument, then navigates to
 * the schedule screen.
 */
package app.di.factories.screen

import app.di.factories.network.SupplierIdBundleWriterCopy

fun workingHoursCoroutine(viewModel: SettingsViewModel) {
    viewModel.supplierAnalytics.sendEvent("partnerapp_click_settings_workinghours", SupplierIdBundleWriterCopy(null))
    viewModel.setEffect { SettingsEffect.NavigateToSchedule }
}
