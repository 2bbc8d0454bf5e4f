/*
 * Stores the supplier id as a string under supplier_id, skipping the key entirely for a null id.
 */
package app.di.factories.network

import android.os.Bundle

class SupplierIdBundleWriterAlt(private val supplierId: Long?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        supplierId?.let {
            bundle.putString("supplier_id", supplierId.toString())
        }
    }
}
