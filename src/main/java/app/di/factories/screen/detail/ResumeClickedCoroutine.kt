package app.di.factories.screen.detail

import core.util.result.Result

suspend fun MultiLocationSettingsViewModel.onResumeClicked(supplierId: Long) {
    // Mirrors onPauseClicked but passes false as the status flag.
    val result = changeMultiSupplierOpenStatusUseCase(supplierId, false)
    if (result is Result.Error) {
        postError(result.error)
    }
    if (result is Result.Success) {
        updateSupplier(result.data)
    }
}
