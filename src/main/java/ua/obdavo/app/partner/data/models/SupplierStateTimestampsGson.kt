/*
 * Holds five nullable Date values bound to the snake_case JSON keys in their annotations, each
 * null unless its key supplies one; its adapter is SupplierStateTimestampsGsonJsonAdapter.
 */
package ua.obdavo.app.partner.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class SupplierStateTimestampsGson(
    @Json(name = "accepted_by_supplier_at") val acceptedBySupplierAt: Date? = null,
    @Json(name = "completed_by_supplier_at") val completedBySupplierAt: Date? = null,
    @Json(name = "prepared_at") val preparedAt: Date? = null,
    @Json(name = "supplier_gave_order_to_courier_at") val supplierGaveOrderToCourierAt: Date? = null,
    @Json(name = "rejected_by_supplier_at") val rejectedBySupplierAt: Date? = null
)
