package app.supplier.item.view.model

import com.selronix.model.CurrencyAmount

/**
 * Common shape for scheme states: a required flag plus a CurrencyAmount sum.
 */
interface SupplierItemSchemeState {
    val isRequired: Boolean
    val sum: CurrencyAmount
}
