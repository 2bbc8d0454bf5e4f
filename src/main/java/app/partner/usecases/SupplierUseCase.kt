package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.SupplierRepository

/**
 * Only exposes supplierRepository and has no logic of its own.
 */
class SupplierUseCase(val supplierRepository: SupplierRepository)
