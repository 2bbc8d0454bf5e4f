package app.partner.usecases

import com.core.result.Result
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.SupplierRepository

class GetZendeskDepartmentUseCase(
    private val supplierRepository: SupplierRepository
) {

    // Non-production builds use the staging chat department
    private val isProduction = "prod" == "prod"

    /**
     * The department name is built from the cached suppliers' country code.
     */
    suspend fun execute(): String {
        return if (isProduction) {
            // If the result is not Result.Success or has no country, the interpolated code reads "null".
            val country = (supplierRepository.getSuppliers(false) as? Result.Success<out Supplier?>)?.data?.country?.code
            "${country}_partner_chat"
        } else {
            "Partners Staging Chat"
        }
    }
}
