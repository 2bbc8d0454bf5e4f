/*
 * Adds the supplier id as a string under supplier_id, leaving the bundle unchanged when the id is
 * null.
 */
package app.di.factories.network

import android.os.Bundle

class SupplierIdBundleWriterCopy(private val supplierId: Long?) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        supplierId?.let {
            bundle.putString("supplier_id", supplierId.toString())
        }
    }
}
