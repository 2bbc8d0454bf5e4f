/*
 * Collects the identifiers and device type that get attached to supplier analytics events. It
 * checks whether multi-location mode is on and takes one of two paths: the location list from the
 * multi-location repository, or the supplier from the supplier repository, neither forcing a
 * refresh. Each branch yields a Triple of supplier id, status and access level. That Triple is
 * combined with the session's partner id and a tablet-or-mobile flag into SupplierAnalyticsParams.
 * A non-Success repository result leaves that branch's values null instead of throwing.
 */
package app.di.factories.network

import android.content.Context
import com.core.result.Result
import app.orders.model.SupplierAnalyticsParams
import app.partner.usecases.EmptyUseCase
import app.partner.usecases.IsMultiLocationEnabledUseCase
import app.session.state.SessionStorage
import ua.obdavo.app.partner.R
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.MultiLocationRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class GetSupplierAnalyticsParamsUseCase(
    private val context: Context,
    private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase,
    private val isTabletUseCase: EmptyUseCase,
    private val sessionCache: SessionStorage,
    private val supplierRepository: SupplierRepository,
    private val multiLocationRepository: MultiLocationRepository
) {
    suspend operator fun invoke(): SupplierAnalyticsParams {
        val isMultiLocationEnabled = isMultiLocationEnabledUseCase.isMultiLocationEnabled()
        val isTablet = context.resources.getBoolean(R.bool.isTablet)
        // partnerId always comes from the session, whichever branch fills supplierId.
        val partnerId = sessionCache.partnerId?.toString()
        val (supplierId, partnerStatus, partnerAccessLevel) =
            if (isMultiLocationEnabled) {
                // With several locations, all location ids are reported and the session tags serve as access level
                val locationsResult = multiLocationRepository.getLocations(false)
                // Any non-Success result gives a null supplier id; locations with ids 3 and 7 give
                // "3, 7", because joinToString separates with ", " by default.
                val supplier = (if (locationsResult is Result.Success) locationsResult.data else null)?.let { locations ->
                    val supplierIds = locations.joinToString {
                        it.id.toString()
                    }
                    supplierIds
                }
                // Status stays null on this path, since only the supplier path supplies one.
                Triple(
                    supplier,
                    null,
                    sessionCache.getTags()?.joinToString()
                )
            } else {
                val supplierResult: Result<Supplier?> = supplierRepository.getSuppliers(forceRefresh = false)
                val supplierData = if (supplierResult is Result.Success) supplierResult.data else null
                // Roles are reported by name, joined with ", ", and a null supplier makes all
                // three values null.
                Triple(
                    supplierData?.id?.toString(),
                    supplierData?.status,
                    supplierData?.roles?.map { it.name }?.joinToString()
                )
            }
        return SupplierAnalyticsParams(
            partnerId = partnerId,
            supplierId = supplierId,
            partnerAccessLevel = partnerAccessLevel,
            partnerStatus = partnerStatus,
            deviceType = if (isTablet) "tablet" else "mobile"
        )
    }
}
