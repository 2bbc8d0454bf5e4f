/*
 * Moshi model of a login response. uid, token, supplier and partner are optional with null
 * defaults, while multi_location and roles have no defaults and so must be supplied.
 */
package ua.obdavo.app.partner.data.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ua.obdavo.app.partner.data.models.SupplierGson

@JsonClass(generateAdapter = true)
class LoginResponseGson (
    @Json(name = "uid") val uid: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "supplier") val supplier: SupplierGson? = null,
    @Json(name = "multi_location") val isMultiLocation: Boolean,
    @Json(name = "partner") val partner: NetworkPartnerResponse? = null,
    @Json(name = "roles") val roles: List<String>)
