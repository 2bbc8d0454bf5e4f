package app.partner.usecases

/**
 * Zero active locations also needs a header. When multi-location is disabled, active locations are
 * never fetched.
 */
class OrdersListLocationHeaderUseCase(
    private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
    private val getSelectedLocationsIdsUseCase: MultiLocationRepositoryUseCase
) {

    // a header is needed unless exactly one location is selected
    suspend fun needsLocationHeader(): Boolean =
        isMultiLocationEnabledUseCase.isMultiLocationEnabled()
                && getSelectedLocationsIdsUseCase.repository.getActiveLocations().size != 1
}
