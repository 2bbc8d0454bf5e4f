/*
 * Sends named analytics events that carry supplier context. logEvent launches a coroutine on the
 * injected scope and builds a Bundle from GetSupplierAnalyticsParamsUseCase. It then lets the
 * caller's block add event-specific keys and hands the result to the EventLogger, so the call
 * returns before the event is sent.
 */
package app.di.factories.network

import analytics.EventLogger
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SupplierAnalytics(
    private val coroutineScope: CoroutineScope,
    private val analyticsEngine: EventLogger,
    private val getSupplierAnalyticsParamsUseCase: GetSupplierAnalyticsParamsUseCase
) {
    private suspend fun buildSupplierBundle(additional: Bundle.() -> Unit): Bundle =
        Bundle().apply {
            with(getSupplierAnalyticsParamsUseCase()) {
                supplierId?.let { putString("supplier_id", it) }
                partnerId?.let { putString("partner_id", it) }
                partnerAccessLevel?.let { putString("partner_access_level", it) }
                partnerStatus?.let { putString("partner_status", it) }
                putString("device_type", deviceType)
                // Runs after the common keys, so a caller block that puts supplier_id or another
                // existing key overwrites it.
                additional()
            }
        }

    fun logEvent(event: String, bundle: Bundle.() -> Unit = {}) {
        coroutineScope.launch {
            val adds = buildSupplierBundle(bundle)
            analyticsEngine.logEvent(event, adds)
        }
    }

    /** The name the screens call [logEvent] by. */
    fun sendEvent(event: String, bundle: Bundle.() -> Unit = {}) = logEvent(event, bundle)
}
