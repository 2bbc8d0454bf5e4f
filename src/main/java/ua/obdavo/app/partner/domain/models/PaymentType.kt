/*
 * Maps payment type strings to constants and falls back to UNKNOWN.
 */
package ua.obdavo.app.partner.domain.models

import androidx.annotation.Keep

@Keep
enum class PaymentType(val value: String) {
    CASH("cash"),
    CARD("card"),
    BONUSES("free"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromValue(value: String?): PaymentType {
            // The comparison is exact and case-sensitive, so a null or unmatched string yields
            // UNKNOWN, and "free" maps to BONUSES.
            return PaymentType.values().find { it.value.equals(value) } ?: UNKNOWN
        }
    }
}
