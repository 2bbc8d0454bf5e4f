/*
 * Implements partner sign-in, device registration and password reset on top of PartnerService, and
 * passes every result through adaptError before returning it. Login signs in, logs the partner id,
 * then writes the partner id, role tags and token settings into SessionStorage. After that it
 * converts the supplier from the response and saves it through SupplierRepository. Device
 * registration reads its request headers from the same SessionStorage that login fills.
 */
package app.partner.data.repos

import com.core.result.Result
import app.partner.json.PartnerService
import ua.obdavo.app.partner.data.models.request.LoginModelGson
import ua.obdavo.app.partner.data.models.request.LoginRequestGson
import ua.obdavo.app.partner.data.models.request.ResetPasswordModelGson
import ua.obdavo.app.partner.data.models.request.ResetPasswordRequestGson
import app.di.binding.ErrorLogger
import ua.obdavo.app.partner.domain.models.Supplier
import ua.obdavo.app.partner.domain.repositories.AuthRepository
import ua.obdavo.app.partner.domain.repositories.SupplierRepository
import app.session.state.SessionStorage

class LoginRepositoryImp(
    private val api: PartnerService,
    private val sessionCache: SessionStorage,
    private val supplierRepository: SupplierRepository,
    private val firebaseUserIdUseCases: ErrorLogger,
) : AuthRepository {

    override suspend fun login(email: String, password: String): Result<Supplier> {
        val loginResponse = api.signIn(LoginRequestGson(LoginModelGson(email, password)))
        // Session state is written only after a successful sign-in; a failed sign-in leaves the
        // cache untouched and goes straight to the conversion below.
        if (loginResponse is Result.Success) {
            val data = loginResponse.data
            firebaseUserIdUseCases.recordMessage(
                data.partner?.id?.toString(),
            )

            //Store in local cache first
            sessionCache.partnerId = data.partner?.id?.toLong()
            // Roles with a null name become empty strings, and a missing partner or role list
            // gives an empty tag list instead of null.
            sessionCache.setTags(data.partner?.roles?.map { it.name ?: "" } ?: listOf())
            sessionCache.saveSetting(data.token, data.uid, data.isMultiLocation)
        }

        // A missing supplier in the response turns into a failure
        val response: Result<Supplier> = try {
            // The !! throws when the response has no supplier, and the catch turns that into
            // Result.Failure, as it does any exception from toSupplier. This runs after the
            // session fields above are stored, so a failure here does not undo them.
            when (loginResponse) {
                is Result.Success -> Result.Success(loginResponse.data.supplier!!.toSupplier())
                is Result.Failure -> loginResponse
            }
        } catch (e: Throwable) {
            Result.Failure(e)
        }

        if (response is Result.Success) {
            // Only a successfully converted supplier is persisted, and this happens before error
            // adaptation.
            supplierRepository.saveSupplier(response.data)
        }
        return handleResult(response)
    }

    override suspend fun getToken(deviceToken: String): Result<String> {
        val headers = sessionCache.getPreferences()
        val response = api.registerDevice(
            headers = headers,
            token = deviceToken
        )
        // Only the deviceID field of the registration response is returned as the token string.
        return handleResult(
            when (response) {
                is Result.Success -> Result.Success(response.data.deviceID)
                is Result.Failure -> response
            }
        )
    }

    override suspend fun resetPassword(email: String): Result<Unit> {
        // The request carries the email plus a fixed confirmation address for the reset flow.
        val response = api.changePassword(
            ResetPasswordRequestGson(ResetPasswordModelGson(email, "https://admin.partner-portal.example/login/confirm"))
        )
        // The response body is discarded, so success is reduced to Unit.
        return handleResult(
            when (response) {
                is Result.Success -> Result.Success(Unit)
                is Result.Failure -> response
            }
        )
    }

    /** Maps HTTP and connectivity failures to the app's exceptions (ApiErrorAdapter). */
    private fun <T : Any> handleResult(result: Result<T>): Result<T> = result.adaptError()

}
