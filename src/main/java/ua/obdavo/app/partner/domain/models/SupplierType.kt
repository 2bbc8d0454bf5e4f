/*
 * Lists the supplier kinds, each paired with its lowercase string form in value.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

@Keep
enum class SupplierType(val value: String) {
    RESTAURANT("restaurant"),
    SHOP("shop"),
    PHARMACY("pharmacy"),
    COFFEE("coffee");

    companion object
}
