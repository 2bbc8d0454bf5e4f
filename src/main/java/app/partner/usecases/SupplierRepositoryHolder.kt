/*
 * Wraps a supplier repository and exposes it as a public property.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class SupplierRepositoryHolder(val supplierRepository: SupplierRepository)
