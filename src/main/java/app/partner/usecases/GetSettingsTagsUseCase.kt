/*
 * Builds the settings tag list for the current partner or supplier, depending on whether
 * multi-location is enabled.
 */
package app.partner.usecases

import app.session.state.SessionStorage
import com.core.result.Result
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class GetSettingsTagsUseCase(
    private val supplierRepository: SupplierRepository,
    private val sessionCache: SessionStorage,
    private val isMultiLocationEnabledUseCase: IsMultiLocationEnabledUseCase
) {

    suspend operator fun invoke(): List<String> {
        val settings = ArrayList<String>()
        // At most one tag is added, so partner id 42 gives partner_id_42. A missing id or a failed
        // supplier fetch leaves the list empty.
        if (isMultiLocationEnabledUseCase()) {
            sessionCache.partnerId?.let { settings.add("partner_id_$it") }
        } else {
            val result = supplierRepository.getSuppliers(true)
            val supplier = if (result is Result.Success) result.data else null
            supplier?.id?.let { settings.add("supplier_id_$it") }
        }
        return settings
    }
}
