/*
 * Lists the supplier statuses, each paired with the lowercase snake_case string held in value.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

@Keep
enum class SupplierStatus(val value: String) {
    New("new"),
    SigningDocuments("signing_documents"),
    Draft("draft"),
    UpdatingMenu("updating_menu"),
    Blocked("blocked"),
    Active("active");

    companion object
}
