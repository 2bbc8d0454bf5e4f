package com.selronix.model

/**
 * ISO 4217 currency of a [CurrencyAmount]; [XXX] stands for "no currency".
 */
enum class CurrencyCode(val code: String) {
    UAH("UAH"),
    USD("USD"),
    EUR("EUR"),
    GBP("GBP"),
    PLN("PLN"),
    MDL("MDL"),
    GEL("GEL"),
    KZT("KZT"),
    XXX("XXX");

    companion object {
        /** The currency with this code, else [default] (also for a null code). */
        fun fromCode(code: String?, default: CurrencyCode): CurrencyCode =
            values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: default
    }
}
