/*
 * Passes the repository's active-locations flow through unchanged, so each emission is a set of
 * Long IDs.
 */
package app.partner.usecases

import kotlinx.coroutines.flow.Flow
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository

class ObserveOrderIdsUseCase(
  private val repository: MultiLocationRepository,
) {

  fun observeOrderIds(): Flow<Set<Long>> = repository.observeActiveLocations()
}
