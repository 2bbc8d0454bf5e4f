package app.partner.usecases

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.MultiLocation
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

/**
 * Returns a Boolean value indicating whether items should be fetched immediately or not.
 * If the process fails to retrieve this information, it defaults to `true` in case of unsuccessful retrieval.
 */
class FetchItemsImmediatelyUseCase(
    val supplierRepository: SupplierRepository,
    val multiLocationRepository: MultiLocationRepository,
    val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase
) {

    /**
     * With multi-location off, supplierId is ignored and the cached suppliers' flag is used. Any
     * Result.Failure result or missing value yields true.
     */
    suspend operator fun invoke(supplierId: Long?): Boolean = isFetchItemsImmediately(supplierId)

    suspend fun isFetchItemsImmediately(supplierId: Long?): Boolean {
        return if (!isMultiLocationEnabledUseCase.isMultiLocationEnabled()) {
            supplierRepository.getSuppliers(forceRefresh = false).let {
                        when (it) {
                            is Result.Success -> it.data?.fetchItemsImmediately
                                ?: true
                            is Result.Failure -> true
                        }
                    }
        } else {
            multiLocationRepository.getLocations(forceRefresh = false).let {
                when (it) {
                    is Result.Success<List<MultiLocation>> -> {
                        // A null supplierId or null list entry never matches. For example, id 7
                        // with locations 3 and 7 returns location 7's flag, and no match returns
                        // true.
                        it.data.firstOrNull { it?.let { supplierId?.let { it1 -> it1 == it.id } } == true }?.fetchItemsImmediately
                            ?: true
                    }

                    is Result.Failure -> true
                }
            }
        }
    }
}
