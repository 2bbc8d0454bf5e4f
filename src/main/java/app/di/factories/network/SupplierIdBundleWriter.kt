/*
 * Puts the supplier id as a string under supplier_id, and writes nothing when the id is null.
 */
package app.di.factories.network

import android.os.Bundle

class SupplierIdBundleWriter(private val supplierId: Long?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        supplierId?.let {
            bundle.putString("supplier_id", supplierId.toString())
        }
    }
}
