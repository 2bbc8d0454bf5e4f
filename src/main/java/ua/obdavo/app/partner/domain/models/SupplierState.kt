/*
 * Maps status strings to enum constants, falling back to a default for any string it does not
 * know.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

@Keep
enum class SupplierState(val value: String) {

    WAITING_FOR_USER_CONFIRMAION("waiting_for_user_confirmation"),
    WAITING_FOR_ACCEPTANCE("waiting_for_acceptance"),
    PREPARING("preparing"),
    PREPARED("prepared"),
    COMPLETED("completed"),
    REJECTED("rejected"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Case-sensitive linear match on value: null, or a string such as "Preparing", yields
         * defValue, which is UNKNOWN unless the caller passes another.
         */
        fun fromValue(value: String?, defValue: SupplierState = UNKNOWN): SupplierState {
            return entries.firstOrNull { it.value == value } ?: defValue
        }
    }
}
