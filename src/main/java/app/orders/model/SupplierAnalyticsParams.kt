/*
 * Carries analytics strings; all are nullable except deviceType, which is required.
 */
package app.orders.model

data class SupplierAnalyticsParams(
    val partnerId: String?,
    val supplierId: String?,
    val partnerAccessLevel: String?,
    val partnerStatus: String?,
    val deviceType: String
)
