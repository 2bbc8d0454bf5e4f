/*
 * Requests the open-status change with false for the supplier. A failure posts the error, and a
 * success passes the data to updateSupplier.
 */
package app.di.factories.screen.detail

import com.core.result.Result

suspend fun MultiLocationSettingsViewModel.onResumeClicked(supplierId: Long) {
    val result = changeMultiSupplierOpenStatusUseCase(supplierId, false)
    if (result is Result.Failure) {
        postError(result.error)
    }
    if (result is Result.Success) {
        updateSupplier(result.data)
    }
}
