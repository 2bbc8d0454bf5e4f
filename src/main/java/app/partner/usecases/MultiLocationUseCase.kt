/*
 * Wraps a multi-location repository and exposes it as a public property.
 */
package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

class MultiLocationUseCase(val multiLocationRepository: MultiLocationRepository)
