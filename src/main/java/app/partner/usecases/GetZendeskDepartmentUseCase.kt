package app.partner.usecases

import j0.g.c.c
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
            // If the result is not c.c_2 or has no country, the interpolated code reads "null".
            val country = (supplierRepository.getSuppliers(false) as? c.c_2<out Supplier?>)?.h?.country?.code
            "${country}_partner_chat"
        } else {
            "Partners Staging Chat"
        }
    }
}
