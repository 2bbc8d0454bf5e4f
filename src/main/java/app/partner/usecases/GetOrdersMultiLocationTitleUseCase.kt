/*
 * Builds the orders screen title. When multi-location mode is off, it uses the plain orders
 * string. Otherwise createTitle counts the active locations and reads the full location list to
 * choose a location's own title, the all-locations label or a plural count.
 */
package app.partner.usecases

import app.common.ResourceProvider
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import com.core.result.Result
import ua.obdavo.app.partner.R

class GetOrdersMultiLocationTitleUseCase(
    private val resourceProvider: ResourceProvider,
    private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
    private val multiLocationRepository: MultiLocationRepository,
) {

    suspend operator fun invoke(): String {
        return if (isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            createTitle()
        } else {
            resourceProvider.getString(R.string.orders)
        }
    }

    suspend fun createTitle(): String {
        val activeLocations = multiLocationRepository.getActiveLocations()
        val count = activeLocations.count()

        return when {
            // No active locations shows the same label as having all of them active.
            count == 0 -> resourceProvider.getString(R.string.multi_locations_all)
            count == 1 -> {
                // A single selected location is shown by its own title when it can be found
                val locations = (multiLocationRepository.getLocations(false) as? Result.Success)?.data
                // Here count is exactly 1, so first() has an element to return.
                val locationId = activeLocations.first()
                locations?.firstOrNull { it.id == locationId }?.title
                    ?: createPluralTitle(count)
            }

            else -> {
                val totalLocationsCount = (multiLocationRepository.getLocations(false) as? Result.Success)
                    ?.data?.count()

                // For example, 3 active of 3 loaded gives the all label, while 3 of 5 or a failed
                // load (null total) gives the plural title for 3.
                if (totalLocationsCount != null && count == totalLocationsCount) {
                    resourceProvider.getString(R.string.multi_locations_all)
                } else {
                    createPluralTitle(count)
                }
            }
        }
    }

    fun createPluralTitle(count: Int): String {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        return resourceProvider.getQuantityString(R.plurals.plurals_multi_locations, count, count)
    }
}
