package app.partner.usecases

import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

/**
 * Holds a MultiLocationRepository but declares no members of its own.
 */
class MultiLocationUseCase (private val repository: MultiLocationRepository){

}
