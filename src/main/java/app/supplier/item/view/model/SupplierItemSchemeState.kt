package app.supplier.item.view.model

import com.selronix.model.CurrencyAmount

/**
 * Common shape for scheme states: a required flag plus a CurrencyAmount sum.
 */
interface SupplierItemSchemeState {
    fun isRequired(): Boolean
    fun getSum(): CurrencyAmount

    /** The scheme's rules hold (the save button needs every scheme valid). */
    fun isValid(): Boolean = isRequired()
}
